/*
 * Part of the server stand-in (see StubServer): the personal center's lists (bought courses, course
 * orders, coupons, follows, collects, learn records, comments) and the course order's operations.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

class MyListApi {
    static final int LIMIT = 10;

    static void register(StubServer s) {
        // 我的课程: the courses of the user's paid orders; type ("1" 点播 "2" 直播 "3" 线下) and
        // price ("1" free, "2" paid) narrow the list when sent.
        s.route("user/myCourse", r -> {
            String uid = r.needUser().get("id").getAsString();
            String type = r.get("type"), price = r.get("price");
            JsonArray out = new JsonArray();
            for (JsonObject o : mine(s, "courseOrders", uid)) {
                JsonObject c = s.find("courses", "id", str(o, "courseId"));
                if (c == null || !"1".equals(str(o, "state")) || has(out, str(c, "id"))) {
                    continue;
                }
                boolean free = Double.parseDouble(str(c, "price")) == 0;
                if (empty(type) || type.equals(str(c, "type"))) {
                    if (empty(price) || price.equals(free ? "1" : "2")) {
                        out.add(course(s, c));
                    }
                }
            }
            return StubServer.page(out, r.getInt("page", 1), LIMIT);
        });
        // 我的订单: the user's course orders, newest first; state ("0" 待支付) narrows them.
        s.route("order/list", r -> {
            String uid = r.needUser().get("id").getAsString();
            String state = r.get("state");
            JsonArray out = new JsonArray();
            for (JsonObject o : mine(s, "courseOrders", uid)) {
                if (!o.has("deleted") && (empty(state) || state.equals(str(o, "state")))) {
                    out.add(order(s, o));
                }
            }
            return StubServer.page(out, r.getInt("page", 1), LIMIT);
        });
        s.route("order/detail", r -> order(s, myOrder(s, r, "id")));
        // 取消 (cancel) an unpaid order, 删除 (del) a paid or cancelled one.
        s.route("order/operate", r -> {
            JsonObject o = myOrder(s, r, "id");
            String operate = r.need("operate", "缺少操作");
            if (operate.equals("cancel") && "0".equals(str(o, "state"))) {
                o.addProperty("state", "2");
            } else if (operate.equals("del") && !"0".equals(str(o, "state"))) {
                o.addProperty("deleted", "1");
            } else {
                throw new StubServer.Reply("该订单不能执行此操作");
            }
            return null;
        });
        // 优惠券 (the course and school ones, type "2"): status "1" unused, "2" used, "3" expired
        // (an unused one past its end date).
        s.route("user/couponList", r -> {
            String uid = r.needUser().get("id").getAsString();
            String status = r.need("status", "缺少状态");
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            JsonArray out = new JsonArray();
            for (JsonObject uc : mine(s, "userCoupons", uid)) {
                JsonObject c = s.find("coupons", "id", str(uc, "coupon_id"));
                if (c == null || !"2".equals(str(c, "type"))) {
                    continue;
                }
                String st = "1".equals(str(uc, "status")) ? "2" : str(c, "use_end_time").compareTo(today) < 0 ? "3" : "1";
                if (st.equals(status)) {
                    JsonObject row = c.deepCopy();
                    row.addProperty("id", str(uc, "id"));
                    row.addProperty("coupon_id", str(c, "id"));
                    out.add(row);
                }
            }
            return StubServer.page(out, r.getInt("page", 1), LIMIT);
        });
        // 关注: the teachers (type "1") or schools (type "2") the user follows.
        s.route("user/followList", r -> {
            String uid = r.needUser().get("id").getAsString();
            String type = r.need("type", "缺少类型");
            String key = type.equals("1") ? "teacherId" : "schoolId";
            JsonArray out = new JsonArray();
            for (JsonObject f : mine(s, "follows", uid)) {
                JsonObject t = f.has(key) ? s.find(type.equals("1") ? "teachers" : "schools", "id", str(f, key)) : null;
                if (t != null) {
                    JsonObject row = t.deepCopy();
                    row.addProperty("avatar", s.abs(str(t, "avatar")));
                    // A teacher's row shows its info as describe, as CourseApi does.
                    if (!row.has("describe")) {
                        row.addProperty("describe", str(t, "info"));
                    }
                    out.add(row);
                }
            }
            return StubServer.page(out, r.getInt("page", 1), LIMIT);
        });
        // 收藏: the courses the user collected.
        s.route("user/collectList", r -> {
            String uid = r.needUser().get("id").getAsString();
            JsonArray out = new JsonArray();
            for (JsonObject f : mine(s, "collects", uid)) {
                JsonObject c = s.find("courses", "id", str(f, "courseId"));
                if (c != null) {
                    out.add(course(s, c));
                }
            }
            return StubServer.page(out, r.getInt("page", 1), LIMIT);
        });
        // 学习记录: what user/addLearn stored, newest first.
        s.route("user/learnList", r -> {
            String uid = r.needUser().get("id").getAsString();
            JsonArray out = new JsonArray();
            for (JsonObject l : mine(s, "learnRecords", uid)) {
                JsonObject c = s.find("courses", "id", str(l, "courseId"));
                if (c != null) {
                    JsonObject row = course(s, c);
                    row.addProperty("id", str(l, "id"));
                    row.addProperty("courseId", str(c, "id"));
                    row.addProperty("sectionTitle", sectionTitle(s, str(l, "sectionId")));
                    row.addProperty("ctime", time(str(l, "ctime")));
                    out.add(row);
                }
            }
            return StubServer.page(out, r.getInt("page", 1), LIMIT);
        });
        // 评价: the user's course comments, newest first.
        s.route("user/commentList", r -> {
            String uid = r.needUser().get("id").getAsString();
            JsonArray out = new JsonArray();
            for (JsonObject m : mine(s, "courseComments", uid)) {
                JsonObject c = s.find("courses", "id", str(m, "courseId"));
                if (c != null) {
                    JsonObject row = m.deepCopy();
                    row.addProperty("title", str(c, "title"));
                    row.addProperty("imgUrl", s.abs(str(c, "cover")));
                    row.addProperty("ctime", time(str(m, "ctime")));
                    out.add(row);
                }
            }
            return StubServer.page(out, r.getInt("page", 1), LIMIT);
        });
    }

    /** The rows of the db's array list that belong to the user, newest (last added) first. */
    static java.util.List<JsonObject> mine(StubServer s, String list, String uid) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : s.list(list)) {
            if (uid.equals(str(e.getAsJsonObject(), "userId"))) {
                out.add(0, e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The user's course order whose id the request names under field. */
    static JsonObject myOrder(StubServer s, StubServer.Request r, String field) throws StubServer.Reply {
        String uid = r.needUser().get("id").getAsString();
        JsonObject o = s.find("courseOrders", "id", r.need(field, "缺少订单号"));
        if (o == null || !uid.equals(str(o, "userId")) || o.has("deleted")) {
            throw new StubServer.Reply("订单不存在");
        }
        return o;
    }

    /** A course row: the course with its image as a full url and its school's and teacher's names. */
    static JsonObject course(StubServer s, JsonObject c) {
        JsonObject row = c.deepCopy();
        row.addProperty("imgUrl", s.abs(str(c, "cover")));
        JsonObject school = s.find("schools", "id", str(c, "schoolId"));
        JsonObject teacher = s.find("teachers", "id", str(c, "teacherId"));
        row.addProperty("schoolName", school == null ? "" : str(school, "name"));
        row.addProperty("teacherName", teacher == null ? "" : str(teacher, "name"));
        return row;
    }

    /** An order row: the order's fields (state "0" unpaid, "1" paid, "2" cancelled) with its course's type and image. */
    static JsonObject order(StubServer s, JsonObject o) {
        JsonObject row = o.deepCopy();
        JsonObject c = s.find("courses", "id", str(o, "courseId"));
        if (c != null) {
            row.addProperty("type", str(c, "type"));
            row.addProperty("imgUrl", s.abs(str(c, "cover")));
        }
        String state = str(o, "state");
        row.addProperty("state_text", state.equals("0") ? "待支付" : state.equals("1") ? "已支付" : "已取消");
        row.addProperty("ctime", time(str(o, "ctime")));
        return row;
    }

    static String sectionTitle(StubServer s, String sectionId) {
        for (JsonElement ch : s.list("chapters")) {
            for (JsonElement sec : ch.getAsJsonObject().getAsJsonArray("section")) {
                if (sectionId.equals(str(sec.getAsJsonObject(), "id"))) {
                    return str(sec.getAsJsonObject(), "title");
                }
            }
        }
        return "";
    }

    /** Seconds since 1970 as "yyyy-MM-dd HH:mm"; other text as it is. */
    static String time(String ctime) {
        return ctime.matches("\\d+") ? new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(ctime) * 1000)) : ctime;
    }

    static boolean has(JsonArray rows, String id) {
        for (JsonElement e : rows) {
            if (id.equals(str(e.getAsJsonObject(), "id"))) {
                return true;
            }
        }
        return false;
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static boolean empty(String v) {
        return v == null || v.isEmpty();
    }
}
