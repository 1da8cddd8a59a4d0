/*
 * Part of the server stand-in (see StubServer): promotion. A user brought in by another has that user's
 * id as users.promoterId. A promoter sees the users they brought in (and, below those, the ones those
 * brought in) and the paid orders those users made: shop orders (pay_status "1", order_amount) and course
 * orders (state "1", money). The invitation QR image is made here with zxing.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

class ExtendApi {
    static final int LIMIT = 10;

    static void register(StubServer s) {
        s.route("extend/myExtend", r -> {
            String uid = r.needUser().get("id").getAsString();
            List<JsonObject> users = brought(s, uid);
            List<JsonObject> orders = new ArrayList<>();
            for (JsonObject u : users) {
                orders.addAll(orders(s, u));
            }
            BigDecimal all = BigDecimal.ZERO;
            for (JsonObject o : orders) {
                all = all.add(new BigDecimal(o.get("money").getAsString()));
            }
            JsonObject data = new JsonObject();
            data.addProperty("extend_all", all.setScale(2).toPlainString());
            data.addProperty("extend_user", String.valueOf(users.size()));
            data.addProperty("extend_orders", String.valueOf(orders.size()));
            return data;
        });
        // The users that user_id (one in the caller's promotion tree; default the caller) brought in.
        s.route("extend/myExtendList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject u : brought(s, target(s, r))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", u.get("id").getAsString());
                row.addProperty("title", u.get("nick").getAsString());
                row.addProperty("avatar", s.abs(u.get("avatar").getAsString()));
                row.addProperty("extend_user", String.valueOf(brought(s, u.get("id").getAsString()).size()));
                row.addProperty("extend_orders", String.valueOf(orders(s, u).size()));
                out.add(row);
            }
            return StubServer.page(out, r.getInt("page", 1), LIMIT);
        });
        // The paid orders of user_id (one in the caller's promotion tree), or of everyone the caller brought in.
        s.route("extend/myExtendOrder", r -> {
            JsonArray out = new JsonArray();
            String userId = r.get("user_id");
            List<JsonObject> users = new ArrayList<>();
            if (userId == null || userId.isEmpty()) {
                users.addAll(brought(s, r.needUser().get("id").getAsString()));
            } else {
                users.add(s.find("users", "id", target(s, r)));
            }
            for (JsonObject u : users) {
                for (JsonObject o : orders(s, u)) {
                    out.add(o);
                }
            }
            return StubServer.page(out, r.getInt("page", 1), LIMIT);
        });
        s.route("extend/getQRCode", r -> {
            String uid = r.needUser().get("id").getAsString();
            String name = "qr/" + uid + ".png";
            s.madeFiles.put(name, qrPng(s.abs("/invite.html?promoterId=" + uid)));
            JsonObject data = new JsonObject();
            data.addProperty("qrCode", s.abs("/" + name));
            return data;
        });
    }

    /** The users whose promoter is uid. */
    static List<JsonObject> brought(StubServer s, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("users")) {
            JsonElement p = e.getAsJsonObject().get("promoterId");
            if (p != null && p.getAsString().equals(uid)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The asked user_id when it is the caller or below the caller in the promotion tree; else the caller. */
    static String target(StubServer s, StubServer.Request r) throws StubServer.Reply {
        String me = r.needUser().get("id").getAsString();
        String asked = r.get("user_id");
        if (asked == null || asked.isEmpty()) {
            return me;
        }
        JsonObject u = s.find("users", "id", asked);
        for (int depth = 0; u != null && depth < 100; depth++) {
            if (u.get("id").getAsString().equals(me)) {
                return asked;
            }
            JsonElement p = u.get("promoterId");
            u = p == null ? null : s.find("users", "id", p.getAsString());
        }
        throw new StubServer.Reply("只能查看您推广的用户");
    }

    /** user's paid shop and course orders as rows {order_sn, title, money, ctime, name}. */
    static List<JsonObject> orders(StubServer s, JsonObject user) {
        String uid = user.get("id").getAsString();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("shopOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (uid.equals(str(o, "userId")) && "1".equals(str(o, "pay_status"))) {
                JsonArray goods = o.getAsJsonArray("goods");
                String title = goods == null || goods.size() == 0 ? "商城订单" : str(goods.get(0).getAsJsonObject(), "goods_name");
                out.add(row(o, title, str(o, "order_amount"), str(o, "create_time"), user));
            }
        }
        for (JsonElement e : s.list("courseOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (uid.equals(str(o, "userId")) && "1".equals(str(o, "state"))) {
                out.add(row(o, str(o, "title"), str(o, "money"), str(o, "ctime"), user));
            }
        }
        return out;
    }

    private static JsonObject row(JsonObject o, String title, String money, String ctime, JsonObject user) {
        JsonObject row = new JsonObject();
        row.addProperty("order_sn", str(o, "order_sn"));
        row.addProperty("title", title);
        row.addProperty("money", money);
        row.addProperty("ctime", ctime.matches("\\d+") ? new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(ctime) * 1000)) : ctime);
        row.addProperty("name", user.get("nick").getAsString());
        return row;
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static byte[] qrPng(String text) throws StubServer.Reply {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) {
                    img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new StubServer.Reply("二维码生成失败");
        }
    }
}
