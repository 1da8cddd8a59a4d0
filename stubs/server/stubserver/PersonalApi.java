/*
 * Part of the server stand-in (see StubServer): the personal center's calls (pay password, changing the
 * password, feedback) and the app's update check.
 */
package stubserver;

import com.google.gson.JsonObject;

class PersonalApi {
    static void register(StubServer s) {
        s.route("authority/setpaypwd", r -> {
            JsonObject user = r.needUser();
            String code = r.need("code", "请输入验证码");
            String paypwd = r.need("paypwd", "请设置支付密码");
            AccountApi.checkCode("3", user.get("phone").getAsString(), code);
            user.addProperty("paypwd", paypwd);
            user.addProperty("isSetPayPwd", "1");
            return null;
        });
        s.route("authority/modifyPwd", r -> {
            JsonObject user = r.needUser();
            if (!user.get("pwd").getAsString().equals(r.need("oldpwd", "请输入原密码"))) {
                throw new StubServer.Reply("原密码错误");
            }
            user.addProperty("pwd", r.need("pwd", "请输入新密码"));
            return null;
        });
        s.route("user/feedback", r -> {
            JsonObject user = r.needUser();
            JsonObject feedback = new JsonObject();
            feedback.addProperty("id", s.newId());
            feedback.addProperty("userId", user.get("id").getAsString());
            feedback.addProperty("content", r.need("content", "请输入反馈内容"));
            feedback.addProperty("ctime", String.valueOf(System.currentTimeMillis() / 1000));
            s.list("feedbacks").add(feedback);
            return null;
        });
        s.route("home/upgrade", r -> {
            JsonObject latest = s.db.getAsJsonObject("upgrade");
            boolean newer = compare(latest.get("version").getAsString(), r.need("version", "缺少版本号")) > 0;
            JsonObject data = new JsonObject();
            data.addProperty("isUpgrade", newer ? "1" : "0");
            data.addProperty("isMust", newer ? latest.get("isMust").getAsString() : "0");
            data.addProperty("tip", latest.get("tip").getAsString());
            data.addProperty("loadUrl", s.abs(latest.get("loadUrl").getAsString()));
            return data;
        });
    }

    /** Compares dotted version names number by number ("1.10" is newer than "1.9"). */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }
}
