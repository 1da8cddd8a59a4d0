/*
 * Part of the server stand-in (see StubServer): the wallet. The balance (users.balance), recharges (by
 * Alipay: credited when Alipay's notice comes; by WeChat: waits for WeChat's notice, which never comes
 * here), withdrawals (the amount is held at once, the request waits for review) and the balance records
 * that StubServer.moveMoney writes. A recharges row is {id, userId, money, payType, status ("0" unpaid,
 * "1" paid), ctime}; a withdrawals row is {id, userId, type ("1" bank card, "2" Alipay), name, account,
 * bank, money, status ("0" under review), ctime}.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.util.UUID;

class WalletApi {
    static final int LIMIT = 10;

    static void register(StubServer s) {
        s.route("user/balance", r -> {
            JsonObject user = r.needUser();
            JsonObject data = new JsonObject();
            data.addProperty("balance", user.get("balance").getAsString());
            data.addProperty("minWithdraw", s.db.get("minWithdraw").getAsString());
            return data;
        });
        s.route("user/rechargeConfig", r -> s.list("rechargeConfig"));
        s.route("user/rechargeAlipay", r -> {
            final JsonObject recharge = recharge(s, r, "alipay");
            final JsonObject user = r.needUser();
            JsonObject data = new JsonObject();
            data.addProperty("alipay", s.alipayOrder("余额充值", recharge.get("money").getAsString(), () -> {
                try {
                    if (!"1".equals(recharge.get("status").getAsString())) {
                        recharge.addProperty("status", "1");
                        s.moveMoney(user, new BigDecimal(recharge.get("money").getAsString()), "充值");
                    }
                } catch (StubServer.Reply e) {
                    throw new IllegalStateException(e);
                }
            }));
            return data;
        });
        s.route("user/rechargeWxpay", r -> {
            JsonObject recharge = recharge(s, r, "wxpay");
            JsonObject data = new JsonObject();
            // The appid and partnerid are fixed strings, and the prepayid is only "wx" plus the
            // recharge id, so no order is placed with WeChat Pay.
            data.addProperty("appid", "wx0000000000000000");
            data.addProperty("partnerid", "1900000109");
            data.addProperty("prepayid", "wx" + recharge.get("id").getAsString());
            data.addProperty("packagevalue", "Sign=WXPay");
            data.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign is the uppercase hex MD5 of the JSON text of the fields above. WeChat Pay
            // instead signs the parameters sorted by name as key=value pairs joined with "&", with
            // the merchant key appended, so this value would not pass WeChat's check.
            data.addProperty("sign", md5(data.toString()));
            return data;
        });
        s.route("user/applyWithdrawal", r -> {
            JsonObject user = r.needUser();
            String type = r.need("type", "缺少提现方式");
            String name = r.need("name", "请填写真实姓名");
            String account = r.need("account", type.equals("1") ? "请填写银行卡号" : "请填写支付宝账号");
            String bank = type.equals("1") ? r.need("bank", "请填写开户银行") : "";
            BigDecimal money = money(r.need("money", "请填写提现金额"));
            BigDecimal min = new BigDecimal(s.db.get("minWithdraw").getAsString());
            if (money.compareTo(min) < 0) {
                throw new StubServer.Reply("最低提现" + min.toPlainString() + "元");
            }
            s.moveMoney(user, money.negate(), "提现");
            JsonObject w = new JsonObject();
            w.addProperty("id", s.newId());
            w.addProperty("userId", user.get("id").getAsString());
            w.addProperty("type", type);
            w.addProperty("name", name);
            w.addProperty("account", account);
            w.addProperty("bank", bank);
            w.addProperty("money", money.toPlainString());
            w.addProperty("status", "0");
            w.addProperty("ctime", String.valueOf(System.currentTimeMillis() / 1000));
            s.list("withdrawals").add(w);
            return null;
        });
        // The user's balance records, newest first.
        s.route("user/balanceRecord", r -> {
            String uid = r.needUser().get("id").getAsString();
            JsonArray out = new JsonArray();
            JsonArray all = s.list("balanceRecords");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonElement e = all.get(i);
                if (uid.equals(e.getAsJsonObject().get("userId").getAsString())) {
                    out.add(e);
                }
            }
            return StubServer.page(out, r.getInt("page", 1), LIMIT);
        });
    }

    /** A new unpaid recharge of the amount asked for, by payType. */
    private static JsonObject recharge(StubServer s, StubServer.Request r, String payType) throws StubServer.Reply {
        JsonObject user = r.needUser();
        BigDecimal money = money(r.need("money", "请选择充值金额"));
        JsonObject recharge = new JsonObject();
        recharge.addProperty("id", s.newId());
        recharge.addProperty("userId", user.get("id").getAsString());
        recharge.addProperty("money", money.toPlainString());
        recharge.addProperty("payType", payType);
        recharge.addProperty("status", "0");
        recharge.addProperty("ctime", String.valueOf(System.currentTimeMillis() / 1000));
        s.list("recharges").add(recharge);
        return recharge;
    }

    /** A positive amount with two decimals, or a refusal. */
    private static BigDecimal money(String text) throws StubServer.Reply {
        try {
            BigDecimal money = new BigDecimal(text.trim()).setScale(2, RoundingMode.HALF_UP);
            if (money.signum() > 0) {
                return money;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new StubServer.Reply("金额不正确");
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
