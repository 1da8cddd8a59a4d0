/*
 * Part of the server stand-in (see StubServer): accounts, the SMS code stand-in and the app's configure.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

class AccountApi {
    /** SMS codes sent, by purpose and phone ("1" register, "2" forget password, "3" pay password). */
    private static final Map<String, String> codes = new HashMap<>();
    private static final Random random = new Random();

    static void register(StubServer s) {
        s.route("authority/getcode", r -> {
            String phone = r.need("phone", "请填写手机号");
            String purpose = r.need("purpose", "缺少用途");
            boolean known = s.find("users", "phone", phone) != null;
            if (purpose.equals("1") && known) {
                throw new StubServer.Reply("该手机号已注册");
            }
            if (!purpose.equals("1") && !known) {
                throw new StubServer.Reply("该手机号未注册");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(purpose + ":" + phone, code);
            StubServer.log("SMS to " + phone + ": 验证码 " + code);
            return null;
        });
        s.route("authority/register", r -> {
            String phone = r.need("phone", "请填写手机号");
            checkCode("1", phone, r.need("code", "请填写验证码"));
            if (s.find("users", "phone", phone) != null) {
                throw new StubServer.Reply("该手机号已注册");
            }
            JsonObject user = new JsonObject();
            user.addProperty("id", s.newId());
            user.addProperty("phone", phone);
            user.addProperty("pwd", r.need("pwd", "请填写密码"));
            user.addProperty("nick", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
            user.addProperty("avatar", "");
            user.addProperty("isSetPayPwd", "0");
            user.addProperty("balance", "0.00");
            s.list("users").add(user);
            r.login(user);
            return null;
        });
        s.route("authority/login", r -> {
            JsonObject user = s.find("users", "phone", r.need("phone", "请输入注册手机号"));
            if (user == null || !user.get("pwd").getAsString().equals(r.need("pwd", "请输入密码"))) {
                throw new StubServer.Reply("手机号或密码错误");
            }
            r.login(user);
            JsonObject data = new JsonObject();
            data.addProperty("isSetPayPwd", user.get("isSetPayPwd").getAsString());
            return data;
        });
        s.route("authority/forgetPwd", r -> {
            String phone = r.need("phone", "请填写手机号");
            checkCode("2", phone, r.need("code", "请填写验证码"));
            JsonObject user = s.find("users", "phone", phone);
            user.addProperty("pwd", r.need("pwd", "请填写新密码"));
            return null;
        });
        s.route("authority/infomation", r -> {
            JsonObject user = r.needUser().deepCopy();
            user.remove("pwd");
            user.remove("paypwd");
            return user;
        });
        s.route("authority/logout", r -> {
            r.logout();
            return null;
        });
        s.route("home/configure", r -> {
            JsonObject conf = s.db.getAsJsonObject("configure").deepCopy();
            for (String key : new String[]{"contact", "helpUrl", "aboutUrl", "agreeUrl"}) {
                conf.addProperty(key, s.abs(conf.get(key).getAsString()));
            }
            return conf;
        });
    }

    /** Checks and uses up the code sent to phone for purpose. */
    static void checkCode(String purpose, String phone, String code) throws StubServer.Reply {
        if (!code.equals(codes.get(purpose + ":" + phone))) {
            throw new StubServer.Reply("验证码错误");
        }
        codes.remove(purpose + ":" + phone);
    }
}
