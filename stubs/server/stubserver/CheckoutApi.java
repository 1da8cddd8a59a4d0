/*
 * Part of the server stand-in (see StubServer): the user's addresses, the cart's list, making shop orders
 * (shop/readyOrder, shop/addOrder) and paying them (shop/balace, shop/alipay, shop/wxpay).
 *
 * A regions row: id, name, pid (the region it lies in, "0" for a province), as assets/cn_region.json.
 * An addresses row: address_id, userId, consignee, mobile, province, city, district, twon (region ids),
 * address, is_default ("1" for at most one address of a user).
 * Cart rows are added by ShopApi's shop/addCart: id, userId, goods_id, item_id, goods_num.
 * Orders are shopOrders rows as ShopOrderApi describes them; region names are written into the order. Shop
 * coupons are coupons of type "1", claimed as userCoupons rows (userId, coupon_id, status "1" used).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class CheckoutApi {
    /** The WeChat app and merchant the stand-in's payments are made out to. */
    static final String WX_APP_ID = "wx0000000000000000";
    static final String WX_MCH_ID = "1900000000";
    static final String WX_KEY = "stand-in-merchant-key";

    static void register(StubServer s) {
        s.route("shop/getAddressList", r -> {
            String userId = uid(r);
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.list("addresses")) {
                if (userId.equals(str(e.getAsJsonObject(), "userId"))) {
                    rows.add(e);
                }
            }
            return rows;
        });
        // Adds an address, or edits the user's address address_id when that is sent.
        s.route("shop/addAddress", r -> {
            String userId = uid(r);
            JsonObject a;
            if (r.get("address_id") != null) {
                a = mine(s, "addresses", "address_id", r.get("address_id"), userId, "地址不存在");
            } else {
                a = new JsonObject();
                a.addProperty("address_id", s.newId());
                a.addProperty("userId", userId);
            }
            a.addProperty("consignee", r.need("consignee", "收货人不能为空"));
            a.addProperty("mobile", r.need("mobile", "联系电话不能为空"));
            String parent = "0";
            for (String level : new String[]{"province", "city", "district", "twon"}) {
                JsonObject region = s.find("regions", "id", r.need(level, "所在区域选择异常，请重新选择"));
                if (region == null || !parent.equals(str(region, "pid"))) {
                    throw new StubServer.Reply("所在区域选择异常，请重新选择");
                }
                a.addProperty(level, region.get("id").getAsString());
                parent = region.get("id").getAsString();
            }
            a.addProperty("address", r.need("address", "详细地址不能为空"));
            boolean isDefault = "1".equals(r.get("is_default"));
            if (isDefault) {
                for (JsonElement e : s.list("addresses")) {
                    if (userId.equals(str(e.getAsJsonObject(), "userId"))) {
                        e.getAsJsonObject().addProperty("is_default", "0");
                    }
                }
            }
            a.addProperty("is_default", isDefault ? "1" : "0");
            if (r.get("address_id") == null) {
                s.list("addresses").add(a);
            }
            JsonObject data = new JsonObject();
            data.addProperty("address_id", a.get("address_id").getAsString());
            return data;
        });
        s.route("shop/cartList", r -> {
            String userId = uid(r);
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.list("cart")) {
                if (userId.equals(str(e.getAsJsonObject(), "userId"))) {
                    rows.add(cartLine(s, e.getAsJsonObject()));
                }
            }
            return rows;
        });
        s.route("shop/deleteCart", r -> {
            String userId = uid(r);
            for (String id : r.need("cart_ids", "请选择将要删除的商品").split(",")) {
                s.list("cart").remove(mine(s, "cart", "id", id, userId, "购物车商品不存在"));
            }
            return null;
        });
        // What an order of the cart rows cart_ids, or of goods_num of goods_id (sku item_id), would hold.
        s.route("shop/readyOrder", r -> {
            String userId = uid(r);
            List<JsonObject> lines = lines(s, r, userId);
            BigDecimal total = total(lines);
            JsonObject data = new JsonObject();
            JsonObject address = null;
            for (JsonElement e : s.list("addresses")) {
                JsonObject a = e.getAsJsonObject();
                if (userId.equals(str(a, "userId")) && (address == null || "1".equals(str(a, "is_default")))) {
                    address = a;
                }
            }
            if (address != null) {
                JsonObject named = address.deepCopy();
                for (String level : new String[]{"province", "city", "district", "twon"}) {
                    named.addProperty(level + "name", regionName(s, str(address, level)));
                }
                data.add("address", named);
            }
            JsonArray goods = new JsonArray();
            lines.forEach(goods::add);
            data.add("goods_list", goods);
            data.addProperty("total_amount", money(total));
            JsonArray coupons = new JsonArray();
            for (JsonObject uc : usableCoupons(s, userId, lines, total)) {
                JsonObject c = s.find("coupons", "id", str(uc, "coupon_id")).deepCopy();
                c.addProperty("id", str(uc, "id"));
                coupons.add(c);
            }
            data.add("coupon_list", coupons);
            return data;
        });
        // Makes the order, to address address_id with the user's coupon coupon_id (optional); the cart
        // rows ordered leave the cart and the coupon is used up.
        s.route("shop/addOrder", r -> {
            String userId = uid(r);
            JsonObject address = mine(s, "addresses", "address_id", r.need("address_id", "请选择收货地址"), userId, "请选择收货地址");
            List<JsonObject> lines = lines(s, r, userId);
            BigDecimal total = total(lines);
            BigDecimal couponPrice = BigDecimal.ZERO;
            if (r.get("coupon_id") != null && !r.get("coupon_id").isEmpty()) {
                JsonObject uc = null;
                for (JsonObject usable : usableCoupons(s, userId, lines, total)) {
                    if (str(usable, "id").equals(r.get("coupon_id"))) {
                        uc = usable;
                    }
                }
                if (uc == null) {
                    throw new StubServer.Reply("优惠券不可用");
                }
                couponPrice = new BigDecimal(str(s.find("coupons", "id", str(uc, "coupon_id")), "money")).min(total);
                uc.addProperty("status", "1");
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", s.newId());
            o.addProperty("order_sn", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.get("id").getAsString());
            o.addProperty("userId", userId);
            o.addProperty("order_status", "0");
            o.addProperty("pay_status", "0");
            o.addProperty("pay_name", "");
            o.addProperty("consignee", str(address, "consignee"));
            o.addProperty("mobile", str(address, "mobile"));
            for (String level : new String[]{"province", "city", "district", "twon"}) {
                o.addProperty(level, regionName(s, str(address, level)));
            }
            o.addProperty("address", str(address, "address"));
            o.addProperty("user_note", str(r.params, "user_note"));
            JsonArray goods = new JsonArray();
            for (JsonObject line : lines) {
                JsonObject g = new JsonObject();
                g.addProperty("rec_id", s.newId());
                for (String key : new String[]{"goods_id", "goods_name", "goods_num", "spec_key_name"}) {
                    g.addProperty(key, str(line, key));
                }
                g.addProperty("goods_price", str(line, "shop_price"));
                g.addProperty("original_img", str(s.find("goods", "goods_id", str(line, "goods_id")), "original_img"));
                goods.add(g);
                // The stock goes down by what is ordered, the sku's when there is one.
                JsonObject stock = stockOf(s.find("goods", "goods_id", str(line, "goods_id")), str(line, "item_id"));
                stock.addProperty("store_count", String.valueOf(stock.get("store_count").getAsInt() - line.get("goods_num").getAsInt()));
                if (line.has("cart_id")) {
                    s.list("cart").remove(s.find("cart", "id", str(line, "cart_id")));
                }
            }
            o.add("goods", goods);
            o.addProperty("total_amount", money(total));
            o.addProperty("shipping_price", "0.00");
            o.addProperty("coupon_price", money(couponPrice));
            o.addProperty("credit_price", "0.00");
            o.addProperty("order_amount", money(total.subtract(couponPrice)));
            o.addProperty("create_time", ShopOrderApi.now());
            s.list("shopOrders").add(o);
            JsonObject data = new JsonObject();
            data.addProperty("order_sn", str(o, "order_sn"));
            data.addProperty("order_amount", str(o, "order_amount"));
            return data;
        });
        s.route("shop/balace", r -> {
            JsonObject user = r.needUser();
            JsonObject o = unpaid(s, r, uid(r));
            s.checkPayPwd(user, r.need("paypwd", "请输入支付密码"));
            s.moveMoney(user, new BigDecimal(str(o, "order_amount")).negate(), "商城订单支付");
            paid(o, "余额支付");
            JsonObject data = new JsonObject();
            data.addProperty("order_sn", str(o, "order_sn"));
            data.addProperty("balance", str(user, "balance"));
            return data;
        });
        s.route("shop/alipay", r -> {
            JsonObject o = unpaid(s, r, uid(r));
            JsonObject data = new JsonObject();
            data.addProperty("alipay", s.alipayOrder("商城订单" + str(o, "order_sn"), str(o, "order_amount"), () -> {
                if (!"1".equals(str(o, "pay_status"))) {
                    paid(o, "支付宝支付");
                }
            }));
            return data;
        });
        // The fields of WeChat's PayReq for the order; WeChat itself isn't here, so nothing reports it paid.
        s.route("shop/wxpay", r -> {
            JsonObject o = unpaid(s, r, uid(r));
            Map<String, String> req = new TreeMap<>();
            req.put("appid", WX_APP_ID);
            req.put("partnerid", WX_MCH_ID);
            // The prepayid is built from the order number here, whereas with WeChat Pay it is
            // issued by WeChat's unified order call, so WeChat would not know this one.
            req.put("prepayid", "wx" + str(o, "order_sn"));
            req.put("package", "Sign=WXPay");
            req.put("noncestr", Long.toHexString(Double.doubleToLongBits(Math.random())));
            req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            StringBuilder plain = new StringBuilder();
            req.forEach((k, v) -> plain.append(k).append('=').append(v).append('&'));
            JsonObject data = new JsonObject();
            req.forEach((k, v) -> data.addProperty(k.equals("package") ? "packagevalue" : k, v));
            data.addProperty("sign", md5(plain + "key=" + WX_KEY).toUpperCase());
            return data;
        });
    }

    static String uid(StubServer.Request r) throws StubServer.Reply {
        return r.needUser().get("id").getAsString();
    }

    /** The row of list whose field is value and that belongs to userId, or a refusal with msg. */
    static JsonObject mine(StubServer s, String list, String field, String value, String userId, String msg) throws StubServer.Reply {
        JsonObject row = s.find(list, field, value);
        if (row == null || !userId.equals(str(row, "userId"))) {
            throw new StubServer.Reply(msg);
        }
        return row;
    }

    /** The goods or its sku item_id (when the goods has specs), which holds the price and the stock. */
    static JsonObject stockOf(JsonObject goods, String itemId) {
        for (Map.Entry<String, JsonElement> e : goods.getAsJsonObject("sku").entrySet()) {
            if (str(e.getValue().getAsJsonObject(), "item_id").equals(itemId)) {
                return e.getValue().getAsJsonObject();
            }
        }
        return goods;
    }

    /** An order line of num of goodsId (sku itemId): goods, sku, price, spec names and stock. */
    static JsonObject line(StubServer s, String goodsId, String itemId, int num) throws StubServer.Reply {
        JsonObject g = s.find("goods", "goods_id", goodsId);
        if (g == null) {
            throw new StubServer.Reply("商品不存在");
        }
        itemId = itemId == null ? "" : itemId;
        JsonObject sku = stockOf(g, itemId);
        if (g.getAsJsonArray("spec").size() > 0 && sku == g) {
            throw new StubServer.Reply("请选择商品属性");
        }
        if (num <= 0) {
            throw new StubServer.Reply("商品数量不能为0");
        }
        StringBuilder specs = new StringBuilder();
        if (sku != g) {
            for (Map.Entry<String, JsonElement> e : g.getAsJsonObject("sku").entrySet()) {
                if (e.getValue() == sku) {
                    // The sku key holds one spec item id per spec, in spec order.
                    String[] items = e.getKey().split(";");
                    for (int i = 0; i < items.length; i++) {
                        JsonObject spec = g.getAsJsonArray("spec").get(i).getAsJsonObject();
                        for (JsonElement v : spec.getAsJsonArray("spec_value")) {
                            if (items[i].equals(str(v.getAsJsonObject(), "item_id"))) {
                                specs.append(specs.length() > 0 ? " " : "").append(str(spec, "spec_name")).append(':').append(str(v.getAsJsonObject(), "item"));
                            }
                        }
                    }
                }
            }
        }
        JsonObject line = new JsonObject();
        line.addProperty("goods_id", goodsId);
        line.addProperty("item_id", itemId);
        line.addProperty("goods_name", str(g, "goods_name"));
        line.addProperty("original_img", s.abs(str(g, "original_img")));
        line.addProperty("spec_key_name", specs.toString());
        line.addProperty("shop_price", sku == g ? str(g, "shop_price") : str(sku, "price"));
        line.addProperty("goods_num", String.valueOf(num));
        line.addProperty("store_count", str(sku, "store_count"));
        return line;
    }

    static JsonObject cartLine(StubServer s, JsonObject c) throws StubServer.Reply {
        JsonObject line = line(s, str(c, "goods_id"), str(c, "item_id"), c.get("goods_num").getAsInt());
        line.addProperty("cart_id", str(c, "id"));
        return line;
    }

    /** The lines an order would hold: the user's cart rows cart_ids, or goods_id, goods_num, item_id. */
    static List<JsonObject> lines(StubServer s, StubServer.Request r, String userId) throws StubServer.Reply {
        List<JsonObject> lines = new ArrayList<>();
        if (r.get("cart_ids") != null) {
            for (String id : r.need("cart_ids", "没有选择货物哟").split(",")) {
                lines.add(cartLine(s, mine(s, "cart", "id", id, userId, "购物车商品不存在")));
            }
        } else {
            lines.add(line(s, r.need("goods_id", "商品不存在"), r.get("item_id"), r.getInt("goods_num", 1)));
        }
        for (JsonObject line : lines) {
            if (line.get("goods_num").getAsInt() > line.get("store_count").getAsInt()) {
                throw new StubServer.Reply(str(line, "goods_name") + " 库存不足");
            }
        }
        return lines;
    }

    static BigDecimal total(List<JsonObject> lines) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject line : lines) {
            total = total.add(new BigDecimal(str(line, "shop_price")).multiply(new BigDecimal(str(line, "goods_num"))));
        }
        return total;
    }

    /**
     * The user's unused shop coupons (userCoupons rows) that this order can use: not run out (use_end_time),
     * total at least their condition, and, for a coupon of one goods (organizationId), that goods in the order.
     */
    static List<JsonObject> usableCoupons(StubServer s, String userId, List<JsonObject> lines, BigDecimal total) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("userCoupons")) {
            JsonObject uc = e.getAsJsonObject();
            JsonObject c = s.find("coupons", "id", str(uc, "coupon_id"));
            if (c == null || !userId.equals(str(uc, "userId")) || "1".equals(str(uc, "status")) || !"1".equals(str(c, "type"))
                    || today.compareTo(str(c, "use_end_time")) > 0
                    || total.compareTo(new BigDecimal(str(c, "condition"))) < 0) {
                continue;
            }
            boolean forOrder = str(c, "organizationId").isEmpty();
            for (JsonObject line : lines) {
                forOrder |= str(c, "organizationId").equals(str(line, "goods_id"));
            }
            if (forOrder) {
                out.add(uc);
            }
        }
        return out;
    }

    /** The user's order order_sn while it can still be paid, or a refusal. */
    static JsonObject unpaid(StubServer s, StubServer.Request r, String userId) throws StubServer.Reply {
        JsonObject o = mine(s, "shopOrders", "order_sn", r.need("order_sn", "订单不存在"), userId, "订单不存在");
        if ("1".equals(str(o, "pay_status"))) {
            throw new StubServer.Reply("订单已支付");
        }
        if (!"0".equals(str(o, "order_status"))) {
            throw new StubServer.Reply("订单不能支付");
        }
        return o;
    }

    static void paid(JsonObject o, String payName) {
        o.addProperty("pay_status", "1");
        o.addProperty("pay_name", payName);
        o.addProperty("pay_time", ShopOrderApi.now());
    }

    static String regionName(StubServer s, String id) {
        JsonObject region = s.find("regions", "id", id);
        return region == null ? "" : str(region, "name");
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String str(Map<String, String> params, String key) {
        return params.get(key) == null ? "" : params.get(key);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
