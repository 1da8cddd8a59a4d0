/*
 * Part of the server stand-in (see StubServer): the user's shop orders after they are made (lists, details,
 * cancel, receive, return, delete), goods comments made from an order, and the user's shop coupons (the
 * claimed ones of userCoupons: userId, coupon_id, status "1" used; coupons of type "1" (shop) end on use_end_time).
 *
 * A shopOrders row (made by shop/addOrder): id, order_sn, userId, order_status ("0" 待支付, "1" 待收货,
 * "2" 已完成, "3" 已评价, "4" 已取消, "5" 退货中), pay_status ("1" paid), pay_name, consignee, mobile,
 * province, city, district, twon, address, user_note, goods [{rec_id, goods_id, goods_name, goods_num,
 * goods_price, spec_key_name, original_img}], total_amount, shipping_price, coupon_price, credit_price,
 * order_amount, create_time, pay_time, shipping_time, confirm_time, cancel_time.
 * A shopComments row: id, goods_id, userId, order_id, rec_id, goods_rank, content, create_time.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Handles the logged-in user's shop order calls against the in-memory shopOrders list: it lists
 * orders newest first with a type filter and paging, builds an order's details with button flags,
 * and moves orders between states on cancel, receive, return, cancel-return, comment and delete.
 * state() maps order_status to an index into STATES and DESCS, and treats a paid "0" order as 1.
 * Each single-order call reaches its order through order(), which refuses orders of other users.
 * returnOrder keeps the prior state in return_from so that cancelReturnOrder can restore it.
 * addComment stores nothing unless every goods row gets a comment with a rank from 1 to 5.
 */
class ShopOrderApi {
    static final String[] STATES = {"待支付", "待收货", "已完成", "已评价", "已取消", "退货中"};
    static final String[] DESCS = {"订单未支付，请尽快支付", "商品已发出，请注意查收", "交易已完成，欢迎评价",
            "感谢您的评价", "订单已取消", "退货申请处理中"};

    static void register(StubServer s) {
        // type: "0" all, "1" 待支付, "2" 待收货, "3" 已完成, "4" 已评价
        s.route("shop/orderList", r -> {
            String userId = r.needUser().get("id").getAsString();
            int type = r.getInt("type", 0);
            JsonArray rows = new JsonArray();
            for (int i = s.list("shopOrders").size() - 1; i >= 0; i--) {
                JsonObject o = s.list("shopOrders").get(i).getAsJsonObject();
                if (!o.get("userId").getAsString().equals(userId) || type > 0 && state(o) != type - 1) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("order_id", o.get("id").getAsString());
                row.addProperty("order_sn", o.get("order_sn").getAsString());
                row.addProperty("order_amount", o.get("order_amount").getAsString());
                row.addProperty("status_text", STATES[state(o)]);
                row.addProperty("create_time", str(o, "create_time"));
                row.add("goods", goods(s, o));
                rows.add(row);
            }
            return StubServer.page(rows, r.getInt("page", 1), r.getInt("limit", 10));
        });
        s.route("shop/orderInfo", r -> {
            JsonObject o = order(s, r);
            int st = state(o);
            JsonObject info = new JsonObject();
            info.addProperty("order_id", o.get("id").getAsString());
            for (String key : new String[]{"order_sn", "consignee", "mobile", "province", "city", "district", "twon",
                    "address", "total_amount", "shipping_price", "coupon_price", "credit_price", "order_amount",
                    "pay_name", "create_time", "pay_time", "shipping_time", "confirm_time", "cancel_time", "user_note"}) {
                info.addProperty(key, str(o, key));
            }
            info.addProperty("pay_status", st == 0 || st == 4 && str(o, "pay_time").isEmpty() ? "未支付" : "已支付");
            info.addProperty("CancelBtn", flag(st == 0));
            info.addProperty("PayBtn", flag(st == 0));
            info.addProperty("ReceiveBtn", flag(st == 1));
            info.addProperty("ReturnBtn", flag(st == 1 || st == 2));
            info.addProperty("CancelReturnBtn", flag(st == 5));
            info.addProperty("CommentBtn", flag(st == 2));
            info.addProperty("DelBtn", flag(st == 2 || st == 3 || st == 4));
            JsonObject detail = new JsonObject();
            detail.addProperty("status_text", STATES[st]);
            detail.addProperty("status_desc", DESCS[st]);
            detail.addProperty("new_status_time", str(o, st == 4 ? "cancel_time" : st >= 2 && st <= 3 ? "confirm_time"
                    : st == 1 ? "pay_time" : st == 5 ? "return_time" : "create_time"));
            info.add("OrderStatusDetail", detail);
            info.add("shop_order_goods", goods(s, o));
            return info;
        });
        s.route("shop/cancelOrder", r -> {
            JsonObject o = order(s, r);
            if (state(o) != 0) {
                throw new StubServer.Reply("该订单不能取消");
            }
            o.addProperty("order_status", "4");
            o.addProperty("cancel_time", now());
            return null;
        });
        s.route("shop/delOrder", r -> {
            JsonObject o = order(s, r);
            int st = state(o);
            if (st != 2 && st != 3 && st != 4) {
                throw new StubServer.Reply("该订单不能删除");
            }
            s.list("shopOrders").remove(o);
            return null;
        });
        s.route("shop/receiveOrder", r -> {
            JsonObject o = order(s, r);
            if (state(o) != 1) {
                throw new StubServer.Reply("该订单不能确认收货");
            }
            o.addProperty("order_status", "2");
            o.addProperty("confirm_time", now());
            return null;
        });
        s.route("shop/returnOrder", r -> {
            JsonObject o = order(s, r);
            int st = state(o);
            if (st != 1 && st != 2) {
                throw new StubServer.Reply("该订单不能退货");
            }
            o.addProperty("return_from", String.valueOf(st));
            o.addProperty("order_status", "5");
            o.addProperty("return_time", now());
            return null;
        });
        s.route("shop/cancelReturnOrder", r -> {
            JsonObject o = order(s, r);
            if (state(o) != 5) {
                throw new StubServer.Reply("该订单没有退货申请");
            }
            o.addProperty("order_status", o.get("return_from").getAsString());
            o.remove("return_time");
            return null;
        });
        s.route("shop/addComment", r -> {
            JsonObject o = order(s, r);
            if (state(o) != 2) {
                throw new StubServer.Reply("该订单不能评价");
            }
            JsonArray comments = JsonParser.parseString(r.need("comment", "请填写评价")).getAsJsonArray();
            JsonArray rows = new JsonArray();
            for (JsonElement e : comments) {
                JsonObject c = e.getAsJsonObject();
                JsonObject g = goodsRow(o, str(c, "rec_id"));
                int rank = c.has("goods_rank") ? Integer.parseInt(c.get("goods_rank").getAsString()) : 0;
                if (g == null || rank < 1 || rank > 5) {
                    throw new StubServer.Reply("评价信息有误");
                }
                JsonObject row = new JsonObject();
                row.addProperty("id", s.newId());
                row.addProperty("goods_id", g.get("goods_id").getAsString());
                row.addProperty("userId", o.get("userId").getAsString());
                row.addProperty("order_id", o.get("id").getAsString());
                row.addProperty("rec_id", g.get("rec_id").getAsString());
                row.addProperty("goods_rank", String.valueOf(rank));
                row.addProperty("content", str(c, "content"));
                row.addProperty("create_time", now());
                rows.add(row);
            }
            if (rows.size() != o.getAsJsonArray("goods").size()) {
                throw new StubServer.Reply("请评价订单中的每件商品");
            }
            s.list("shopComments").addAll(rows);
            o.addProperty("order_status", "3");
            return null;
        });
        // type: "1" 未使用, "2" 已使用, "3" 已过期 (a coupon used before it ran out counts as used)
        s.route("shop/myShopCouponList", r -> {
            String userId = r.needUser().get("id").getAsString();
            int type = r.getInt("type", 1);
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.list("userCoupons")) {
                JsonObject uc = e.getAsJsonObject();
                JsonObject c = s.find("coupons", "id", str(uc, "coupon_id"));
                if (!str(uc, "userId").equals(userId) || c == null || !"1".equals(str(c, "type"))) {
                    continue;
                }
                boolean used = "1".equals(str(uc, "status"));
                boolean expired = str(c, "use_end_time").compareTo(today) < 0;
                if (type == (used ? 2 : expired ? 3 : 1)) {
                    JsonObject row = c.deepCopy();
                    row.addProperty("id", str(uc, "id"));
                    rows.add(row);
                }
            }
            return StubServer.page(rows, r.getInt("page", 1), r.getInt("limit", 10));
        });
    }

    /** The logged-in user's order named by order_id, or a refusal. */
    static JsonObject order(StubServer s, StubServer.Request r) throws StubServer.Reply {
        String userId = r.needUser().get("id").getAsString();
        JsonObject o = s.find("shopOrders", "id", r.need("order_id", "订单不存在"));
        if (o == null || !o.get("userId").getAsString().equals(userId)) {
            throw new StubServer.Reply("订单不存在");
        }
        return o;
    }

    /** The order's state as an index into STATES; a paid order not moved on yet is 待收货. */
    static int state(JsonObject o) {
        int st = Integer.parseInt(str(o, "order_status").isEmpty() ? "0" : str(o, "order_status"));
        return st == 0 && "1".equals(str(o, "pay_status")) ? 1 : st;
    }

    /** The order's goods rows with full image urls. */
    static JsonArray goods(StubServer s, JsonObject o) {
        JsonArray out = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            g.addProperty("original_img", s.abs(str(g, "original_img")));
            out.add(g);
        }
        return out;
    }

    static JsonObject goodsRow(JsonObject o, String recId) {
        for (JsonElement e : o.getAsJsonArray("goods")) {
            if (str(e.getAsJsonObject(), "rec_id").equals(recId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String flag(boolean on) {
        return on ? "1" : "0";
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
