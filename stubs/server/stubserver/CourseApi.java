/*
 * Part of the server stand-in (see StubServer): courses (details, directory, playing, reviews), learn
 * records and buying a course, with a course coupon (coupons of type "2") the user has claimed.
 * A course order (courseOrders) is {id, order_sn, userId, courseId, sectionId ("" for the whole course),
 * title, price, couponId (the userCoupons row used), coupon, money, state ("0" unpaid, "1" paid,
 * "2" cancelled), payType, ctime}; a learn record is {id, userId, courseId, sectionId, sectionType, ctime}.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;

class CourseApi {

    static void register(StubServer s) {
        s.route("course/detail", r -> {
            JsonObject course = course(s, r.need("id", "课程不存在"));
            JsonObject teacher = s.find("teachers", "id", course.get("teacherId").getAsString());
            JsonObject data = courseInfo(s, course, course.get("price").getAsString());
            data.addProperty("count", course.get("studyCount").getAsString());
            data.addProperty("introduce", course.get("introduce").getAsString());
            data.addProperty("score", course.get("score").getAsString());
            data.addProperty("isJoin", joined(s, r.user(), course.get("id").getAsString(), "") ? "1" : "0");
            if (teacher != null) {
                JsonObject t = new JsonObject();
                t.addProperty("id", teacher.get("id").getAsString());
                t.addProperty("name", teacher.get("name").getAsString());
                t.addProperty("avatar", s.abs(teacher.get("avatar").getAsString()));
                t.addProperty("describe", teacher.get("info").getAsString());
                t.addProperty("courseCount", count(s, "courses", "teacherId", teacher.get("id").getAsString()));
                t.addProperty("collectCount", count(s, "follows", "teacherId", teacher.get("id").getAsString()));
                data.add("teacher", t);
            }
            return data;
        });
        s.route("course/catalogue", r -> {
            String courseId = course(s, r.need("id", "课程不存在")).get("id").getAsString();
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("chapters")) {
                JsonObject chapter = e.getAsJsonObject();
                if (!chapter.get("courseId").getAsString().equals(courseId)) {
                    continue;
                }
                JsonObject c = new JsonObject();
                c.addProperty("id", chapter.get("id").getAsString());
                c.addProperty("chapterTitle", chapter.get("chapterTitle").getAsString());
                JsonArray sections = new JsonArray();
                for (JsonElement se : chapter.getAsJsonArray("section")) {
                    JsonObject section = se.getAsJsonObject().deepCopy();
                    section.remove("url");
                    section.remove("live");
                    section.addProperty("isJoin", joined(s, r.user(), courseId, section.get("id").getAsString()) ? "1" : "");
                    sections.add(section);
                }
                c.add("section", sections);
                out.add(c);
            }
            return out;
        });
        s.route("course/catalogueInfo", r -> {
            JsonObject user = r.needUser();
            JsonObject section = section(s, r.need("id", "课时不存在"));
            String courseId = section.get("courseId").getAsString();
            if (!section.get("price").getAsString().equals("0") && !joined(s, user, courseId, section.get("id").getAsString())) {
                throw new StubServer.Reply("请先购买课程");
            }
            JsonObject data = new JsonObject();
            if (r.need("type", "缺少类型").equals("2")) {
                if (!section.has("live")) {
                    throw new StubServer.Reply("该课时不是直播");
                }
                JsonObject live = section.getAsJsonObject("live").deepCopy();
                live.addProperty("nickname", user.get("nick").getAsString());
                data.add("liveInfo", live);
            } else {
                if (!section.has("url")) {
                    throw new StubServer.Reply("暂无内容");
                }
                JsonObject demand = new JsonObject();
                demand.addProperty("url", s.abs(section.get("url").getAsString()));
                data.add("demandInfo", demand);
            }
            return data;
        });
        s.route("course/judgelist", r -> {
            String courseId = r.need("id", "课程不存在");
            JsonArray all = new JsonArray();
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            JsonArray comments = s.list("courseComments");
            for (int i = comments.size() - 1; i >= 0; i--) {
                JsonObject c = comments.get(i).getAsJsonObject();
                if (c.get("courseId").getAsString().equals(courseId)) {
                    JsonObject item = c.deepCopy();
                    item.addProperty("avatar", s.abs(c.get("avatar").getAsString()));
                    item.addProperty("ctime", day.format(new Date(c.get("ctime").getAsLong() * 1000)));
                    all.add(item);
                }
            }
            return StubServer.page(all, r.getInt("page", 1), 10);
        });
        s.route("user/addLearn", r -> {
            JsonObject user = r.needUser();
            JsonObject section = section(s, r.need("section_id", "课时不存在"));
            String courseId = r.need("video_id", "课程不存在");
            if (!section.get("courseId").getAsString().equals(courseId)) {
                throw new StubServer.Reply("课时不属于该课程");
            }
            JsonArray records = s.list("learnRecords");
            for (int i = records.size() - 1; i >= 0; i--) {
                JsonObject old = records.get(i).getAsJsonObject();
                if (old.get("userId").getAsString().equals(user.get("id").getAsString())
                        && old.get("sectionId").getAsString().equals(section.get("id").getAsString())) {
                    records.remove(i);
                }
            }
            JsonObject record = new JsonObject();
            record.addProperty("id", s.newId());
            record.addProperty("userId", user.get("id").getAsString());
            record.addProperty("courseId", courseId);
            record.addProperty("sectionId", section.get("id").getAsString());
            record.addProperty("sectionType", r.get("section_type"));
            record.addProperty("ctime", String.valueOf(System.currentTimeMillis() / 1000));
            records.add(record);
            return null;
        });
        s.route("user/checkPwd", r -> {
            if (!r.needUser().get("pwd").getAsString().equals(r.need("pwd", "请输入密码"))) {
                throw new StubServer.Reply("密码错误");
            }
            return null;
        });
        s.route("join/info", r -> {
            JsonObject user = r.needUser();
            JsonObject order = r.get("order_sn") != null ? order(s, user, "order_sn", r.get("order_sn"))
                    : newOrder(s, user, course(s, r.need("courseId", "课程不存在")), r.get("sectionId"));
            JsonArray coupons = coupons(s, user, order);
            if (r.get("couponId") != null) {
                JsonObject use = null;
                for (JsonElement e : coupons) {
                    if (e.getAsJsonObject().get("id").getAsString().equals(r.get("couponId"))) {
                        use = e.getAsJsonObject();
                    }
                }
                if (use == null) {
                    throw new StubServer.Reply("优惠券不可用");
                }
                BigDecimal price = new BigDecimal(order.get("price").getAsString());
                BigDecimal money = price.subtract(new BigDecimal(use.get("money").getAsString())).max(BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP);
                order.addProperty("couponId", use.get("id").getAsString());
                order.addProperty("coupon", price.subtract(money).toPlainString());
                order.addProperty("money", money.toPlainString());
            }
            JsonObject data = joinInfo(s, order);
            data.add("coupons", coupons);
            return data;
        });
        s.route("join/balace", r -> {
            JsonObject user = r.needUser();
            JsonObject order = order(s, user, "order_sn", r.need("order_sn", "订单号不能为空"));
            s.checkPayPwd(user, r.need("paypwd", "请输入支付密码"));
            s.moveMoney(user, new BigDecimal(order.get("money").getAsString()).negate(), "购买课程：" + order.get("title").getAsString());
            paid(s, order, "balance");
            return joinInfo(s, order);
        });
        s.route("join/alipay", r -> {
            JsonObject order = order(s, r.needUser(), "order_sn", r.need("order_sn", "订单号不能为空"));
            JsonObject data = new JsonObject();
            data.addProperty("alipay", s.alipayOrder(order.get("title").getAsString(), order.get("money").getAsString(), () -> {
                if (order.get("state").getAsString().equals("0")) {
                    paid(s, order, "alipay");
                }
            }));
            return data;
        });
        s.route("join/wxpay", r -> {
            JsonObject order = order(s, r.needUser(), "order_sn", r.need("order_sn", "订单号不能为空"));
            JsonObject data = new JsonObject();
            data.addProperty("appid", "wx0000000000000000");
            data.addProperty("partnerid", "1900000109");
            data.addProperty("prepayid", "wx" + s.newId());
            data.addProperty("packagevalue", "Sign=WXPay");
            data.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // Unlike WeChat Pay, which issues the prepay id from its unified order call and signs
            // the ASCII-sorted key=value pairs joined with "&" plus the merchant key, this stub
            // makes the prepay id itself from a new id. Its sign is the uppercase hex MD5 of the
            // JSON text of the other fields, with no key.
            data.addProperty("sign", md5(data.toString()));
            order.addProperty("prepayid", data.get("prepayid").getAsString());
            return data;
        });
    }

    private static JsonObject course(StubServer s, String id) throws StubServer.Reply {
        JsonObject course = s.find("courses", "id", id);
        if (course == null) {
            throw new StubServer.Reply("课程不存在");
        }
        return course;
    }

    /** The section with id, with the id of its course added. */
    private static JsonObject section(StubServer s, String id) throws StubServer.Reply {
        for (JsonElement e : s.list("chapters")) {
            for (JsonElement se : e.getAsJsonObject().getAsJsonArray("section")) {
                if (se.getAsJsonObject().get("id").getAsString().equals(id)) {
                    JsonObject section = se.getAsJsonObject().deepCopy();
                    section.addProperty("courseId", e.getAsJsonObject().get("courseId").getAsString());
                    return section;
                }
            }
        }
        throw new StubServer.Reply("课时不存在");
    }

    /** Whether user has paid for the whole course, or (sectionId not "") for that section. */
    private static boolean joined(StubServer s, JsonObject user, String courseId, String sectionId) {
        if (user == null) {
            return false;
        }
        for (JsonElement e : s.list("courseOrders")) {
            JsonObject o = e.getAsJsonObject();
            String sid = o.get("sectionId").getAsString();
            if (o.get("userId").getAsString().equals(user.get("id").getAsString()) && o.get("courseId").getAsString().equals(courseId)
                    && o.get("state").getAsString().equals("1") && (sid.isEmpty() || sid.equals(sectionId))) {
                return true;
            }
        }
        return false;
    }

    /** The user's unpaid order for the course (or its section), made when there is none; a free one is paid at once. */
    private static JsonObject newOrder(StubServer s, JsonObject user, JsonObject course, String sectionId) throws StubServer.Reply {
        String courseId = course.get("id").getAsString();
        String title = course.get("title").getAsString();
        String price = course.get("price").getAsString();
        sectionId = sectionId == null ? "" : sectionId;
        if (!sectionId.isEmpty()) {
            JsonObject section = section(s, sectionId);
            price = section.get("price").getAsString();
            if (!section.get("courseId").getAsString().equals(courseId) || price.isEmpty() || price.equals("0")) {
                throw new StubServer.Reply("该课时不单独出售");
            }
            title = title + " " + section.get("title").getAsString();
        }
        if (joined(s, user, courseId, sectionId)) {
            throw new StubServer.Reply("您已购买");
        }
        for (JsonElement e : s.list("courseOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("userId").getAsString().equals(user.get("id").getAsString()) && o.get("courseId").getAsString().equals(courseId)
                    && o.get("sectionId").getAsString().equals(sectionId) && o.get("state").getAsString().equals("0")) {
                return o;
            }
        }
        BigDecimal money = new BigDecimal(price).setScale(2, RoundingMode.HALF_UP);
        JsonObject order = new JsonObject();
        order.addProperty("id", s.newId());
        order.addProperty("order_sn", "C" + System.currentTimeMillis() + order.get("id").getAsString());
        order.addProperty("userId", user.get("id").getAsString());
        order.addProperty("courseId", courseId);
        order.addProperty("sectionId", sectionId);
        order.addProperty("title", title);
        order.addProperty("price", money.toPlainString());
        order.addProperty("coupon", "0.00");
        order.addProperty("money", money.toPlainString());
        order.addProperty("state", "0");
        order.addProperty("payType", "");
        order.addProperty("ctime", String.valueOf(System.currentTimeMillis() / 1000));
        s.list("courseOrders").add(order);
        if (money.signum() == 0) {
            paid(s, order, "free");
        }
        return order;
    }

    /** The user's unpaid order whose field has this value. */
    private static JsonObject order(StubServer s, JsonObject user, String field, String value) throws StubServer.Reply {
        JsonObject order = s.find("courseOrders", field, value);
        if (order == null || !order.get("userId").getAsString().equals(user.get("id").getAsString())) {
            throw new StubServer.Reply("订单不存在");
        }
        if (!order.get("state").getAsString().equals("0")) {
            throw new StubServer.Reply("订单已支付");
        }
        return order;
    }

    private static void paid(StubServer s, JsonObject order, String payType) {
        order.addProperty("state", "1");
        order.addProperty("payType", payType);
        order.addProperty("ptime", String.valueOf(System.currentTimeMillis() / 1000));
        if (order.has("couponId")) {
            s.find("userCoupons", "id", order.get("couponId").getAsString()).addProperty("status", "1");
        }
        JsonObject course = s.find("courses", "id", order.get("courseId").getAsString());
        course.addProperty("studyCount", course.get("studyCount").getAsInt() + 1);
    }

    /**
     * The user's unused course coupons (userCoupons rows of coupons of type "2") that the order can use:
     * of its course's school or of every school, not run out, the price at least their condition.
     */
    private static JsonArray coupons(StubServer s, JsonObject user, JsonObject order) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String schoolId = s.find("courses", "id", order.get("courseId").getAsString()).get("schoolId").getAsString();
        BigDecimal price = new BigDecimal(order.get("price").getAsString());
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("userCoupons")) {
            JsonObject uc = e.getAsJsonObject();
            JsonObject c = s.find("coupons", "id", uc.get("coupon_id").getAsString());
            if (c != null && uc.get("userId").getAsString().equals(user.get("id").getAsString()) && !uc.get("status").getAsString().equals("1")
                    && c.get("type").getAsString().equals("2") && (c.get("organizationId").getAsString().isEmpty() || c.get("organizationId").getAsString().equals(schoolId))
                    && today.compareTo(c.get("use_end_time").getAsString()) <= 0 && price.compareTo(new BigDecimal(c.get("condition").getAsString())) >= 0) {
                JsonObject row = new JsonObject();
                row.addProperty("id", uc.get("id").getAsString());
                row.addProperty("name", c.get("name").getAsString());
                row.addProperty("money", c.get("money").getAsString());
                out.add(row);
            }
        }
        return out;
    }

    private static JsonObject courseInfo(StubServer s, JsonObject course, String price) {
        JsonObject info = new JsonObject();
        info.addProperty("id", course.get("id").getAsString());
        info.addProperty("title", course.get("title").getAsString());
        info.addProperty("type", course.get("type").getAsString());
        info.addProperty("price", price);
        info.addProperty("imgUrl", s.abs(course.get("cover").getAsString()));
        return info;
    }

    /** An order as the buying screens show it: courseInfo (what is bought) and joinInfo (the order). */
    private static JsonObject joinInfo(StubServer s, JsonObject order) {
        JsonObject data = new JsonObject();
        JsonObject info = courseInfo(s, s.find("courses", "id", order.get("courseId").getAsString()), order.get("price").getAsString());
        info.addProperty("title", order.get("title").getAsString());
        data.add("courseInfo", info);
        data.add("joinInfo", order.deepCopy());
        return data;
    }

    private static String count(StubServer s, String list, String field, String value) {
        int n = 0;
        for (JsonElement e : s.list(list)) {
            JsonElement f = e.getAsJsonObject().get(field);
            if (f != null && f.getAsString().equals(value)) {
                n++;
            }
        }
        return String.valueOf(n);
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
