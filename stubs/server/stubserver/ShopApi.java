/*
 * Part of the server stand-in (see StubServer): the shop's home, goods lists, goods details with specs and
 * skus, adding to the cart, goods comments, and coupons with claiming.
 * Data: goods rows hold their spec rows and their sku map ("itemId;itemId" in spec order -> item_id,
 * price, store_count); cart rows {id, userId, goods_id, item_id ("" without specs), goods_num};
 * coupons {id, type "1" shop / "2" course and school, organizationId (goods id, school id, or "" for the
 * whole shop), name, money, condition, use_start_time, use_end_time, count left}; userCoupons {id,
 * userId, coupon_id, status "0" unused / "1" used, ctime}; shopComments, made by evaluating orders {id,
 * goods_id, userId, order_id, content, goods_rank, create_time}.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

class ShopApi {

    static void register(StubServer s) {
        s.route("shop/home", r -> {
            JsonObject home = new JsonObject();
            JsonArray banner = new JsonArray();
            for (JsonElement e : s.list("banners")) {
                JsonObject b = new JsonObject();
                b.addProperty("image_url", s.abs(e.getAsJsonObject().get("image_url").getAsString()));
                banner.add(b);
            }
            home.add("banner", banner);
            JsonArray groups = new JsonArray();
            for (JsonElement e : s.list("goodsGroups")) {
                JsonObject group = e.getAsJsonObject().deepCopy();
                group.addProperty("image", s.abs(group.get("image").getAsString()));
                groups.add(group);
            }
            home.add("goods_group", groups);
            JsonArray hot = new JsonArray();
            for (JsonElement e : s.list("goods")) {
                if (e.getAsJsonObject().get("is_hot").getAsString().equals("1")) {
                    hot.add(listRow(s, e.getAsJsonObject()));
                }
            }
            home.add("goods_hot", hot);
            home.add("goods_category", s.list("goodsCategories"));
            return home;
        });
        s.route("shop/goodsList", r -> {
            String cat = r.get("cat_id"), group = r.get("group_id");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("goods")) {
                JsonObject goods = e.getAsJsonObject();
                if ((cat == null || cat.equals(goods.get("cat_id").getAsString()))
                        && (group == null || group.equals(goods.get("group_id").getAsString()))) {
                    out.add(listRow(s, goods));
                }
            }
            return StubServer.page(out, r.getInt("page", 1), r.getInt("limit", 10));
        });
        s.route("shop/goodsInfo", r -> {
            JsonObject goods = goods(s, r);
            JsonObject info = new JsonObject();
            JsonObject g = goods.deepCopy();
            for (String key : new String[]{"spec", "sku", "gallery", "cat_id", "group_id", "is_hot"}) {
                g.remove(key);
            }
            info.add("goods", g);
            JsonArray gallery = new JsonArray();
            for (JsonElement e : goods.getAsJsonArray("gallery")) {
                JsonObject image = new JsonObject();
                image.addProperty("image_url", s.abs(e.getAsString()));
                gallery.add(image);
            }
            info.add("gallery", gallery);
            StringBuilder coupon = new StringBuilder();
            for (JsonObject c : coupons(s, goods.get("goods_id").getAsString())) {
                coupon.append(coupon.length() > 0 ? " " : "").append(c.get("name").getAsString());
            }
            info.addProperty("coupon", coupon.toString());
            JsonArray comments = comments(s, goods.get("goods_id").getAsString());
            info.addProperty("commentCount", String.valueOf(comments.size()));
            info.add("comment", StubServer.page(comments, 1, 2));
            return info;
        });
        s.route("shop/goodsSpecPrice", r -> {
            JsonObject goods = goods(s, r);
            JsonObject data = new JsonObject();
            data.add("spec", goods.get("spec"));
            data.add("sku", goods.get("sku"));
            return data;
        });
        s.route("shop/addCart", r -> {
            JsonObject user = r.needUser();
            JsonObject goods = goods(s, r);
            int num = r.getInt("goods_num", 0);
            if (num <= 0) {
                throw new StubServer.Reply("商品数量不能为0");
            }
            String itemId = r.get("item_id") == null ? "" : r.get("item_id");
            String stock = goods.get("store_count").getAsString();
            if (goods.getAsJsonObject("sku").size() > 0) {
                JsonObject sku = null;
                for (String key : goods.getAsJsonObject("sku").keySet()) {
                    if (goods.getAsJsonObject("sku").getAsJsonObject(key).get("item_id").getAsString().equals(itemId)) {
                        sku = goods.getAsJsonObject("sku").getAsJsonObject(key);
                    }
                }
                if (sku == null) {
                    throw new StubServer.Reply("请选择商品属性");
                }
                stock = sku.get("store_count").getAsString();
            }
            JsonObject row = null;
            for (JsonElement e : s.list("cart")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("userId").getAsString().equals(user.get("id").getAsString())
                        && c.get("goods_id").getAsString().equals(goods.get("goods_id").getAsString())
                        && c.get("item_id").getAsString().equals(itemId)) {
                    row = c;
                }
            }
            int total = num + (row == null ? 0 : row.get("goods_num").getAsInt());
            if (total > Integer.parseInt(stock)) {
                throw new StubServer.Reply("库存不足");
            }
            if (row == null) {
                row = new JsonObject();
                row.addProperty("id", s.newId());
                row.addProperty("userId", user.get("id").getAsString());
                row.addProperty("goods_id", goods.get("goods_id").getAsString());
                row.addProperty("item_id", itemId);
                s.list("cart").add(row);
            }
            row.addProperty("goods_num", String.valueOf(total));
            return null;
        });
        s.route("shop/commentList", r -> StubServer.page(comments(s, goods(s, r).get("goods_id").getAsString()),
                r.getInt("page", 1), r.getInt("limit", 10)));
        s.route("shop/couponList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : coupons(s, null)) {
                out.add(c);
            }
            return out;
        });
        s.route("home/couponList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : coupons(s, r.need("organizationId", "缺少机构"))) {
                out.add(c);
            }
            return out;
        });
        s.route("user/getCoupon", r -> {
            JsonObject user = r.needUser();
            JsonObject coupon = s.find("coupons", "id", r.need("coupon_id", "缺少优惠券"));
            if (coupon == null || expired(coupon)) {
                throw new StubServer.Reply("优惠券不存在或已过期");
            }
            for (JsonElement e : s.list("userCoupons")) {
                if (e.getAsJsonObject().get("userId").getAsString().equals(user.get("id").getAsString())
                        && e.getAsJsonObject().get("coupon_id").getAsString().equals(coupon.get("id").getAsString())) {
                    throw new StubServer.Reply("您已领取过该优惠券");
                }
            }
            int left = coupon.get("count").getAsInt();
            if (left <= 0) {
                throw new StubServer.Reply("优惠券已领完");
            }
            coupon.addProperty("count", String.valueOf(left - 1));
            JsonObject mine = new JsonObject();
            mine.addProperty("id", s.newId());
            mine.addProperty("userId", user.get("id").getAsString());
            mine.addProperty("coupon_id", coupon.get("id").getAsString());
            mine.addProperty("status", "0");
            mine.addProperty("ctime", String.valueOf(System.currentTimeMillis() / 1000));
            s.list("userCoupons").add(mine);
            return null;
        });
    }

    /** The goods named by goods_id, or the refusal 商品不存在. */
    static JsonObject goods(StubServer s, StubServer.Request r) throws StubServer.Reply {
        JsonObject goods = s.find("goods", "goods_id", r.need("goods_id", "缺少商品"));
        if (goods == null) {
            throw new StubServer.Reply("商品不存在");
        }
        return goods;
    }

    /** A goods as lists show it. */
    private static JsonObject listRow(StubServer s, JsonObject goods) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"goods_id", "goods_name", "shop_price", "sales_sum"}) {
            row.add(key, goods.get(key));
        }
        row.addProperty("original_img", s.abs(goods.get("original_img").getAsString()));
        return row;
    }

    /** The goods' comments, newest first, each with its user's name. */
    private static JsonArray comments(StubServer s, String goodsId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("shopComments")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("goods_id").getAsString().equals(goodsId)) {
                JsonObject row = c.deepCopy();
                JsonObject user = new JsonObject();
                JsonObject u = s.find("users", "id", c.get("userId").getAsString());
                user.addProperty("real_name", u == null ? "" : u.get("nick").getAsString());
                row.add("user", user);
                out.add(row);
            }
        }
        JsonArray newest = new JsonArray();
        for (int i = out.size() - 1; i >= 0; i--) {
            newest.add(out.get(i));
        }
        return newest;
    }

    /**
     * The coupons still to be had: for owner null the shop's, for a goods its own and the whole shop's,
     * else (a school) those of that owner.
     */
    private static List<JsonObject> coupons(StubServer s, String owner) {
        boolean isGoods = owner != null && s.find("goods", "goods_id", owner) != null;
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("coupons")) {
            JsonObject c = e.getAsJsonObject();
            String org = c.get("organizationId").getAsString();
            boolean shop = c.get("type").getAsString().equals("1");
            boolean mine = owner == null ? shop : isGoods ? shop && (org.isEmpty() || org.equals(owner)) : org.equals(owner);
            if (mine && !expired(c) && c.get("count").getAsInt() > 0) {
                out.add(c);
            }
        }
        return out;
    }

    static boolean expired(JsonObject coupon) {
        return coupon.get("use_end_time").getAsString().compareTo(LocalDate.now().toString()) < 0;
    }
}
