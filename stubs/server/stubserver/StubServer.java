/*
 * Stand-in for the app's back end, which can't be had: a small HTTP server on loopback with its state in
 * memory, seeded from seed.json beside this file. Replies are {code, msg, data} with data encoded as the
 * app's M.getDecodeData reads it (AES/ECB/PKCS5Padding under the one data key, then Base64). The login
 * session is the cookie SID. Each area's calls live in their own class (AccountApi, ...), registered below.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StubServer {
    /** The one data key that the app decodes with. */
    public static final String DATA_KEY = "YOUR_DECODE_KEY";

    /** A call's answer other than success: code "999" means nobody is logged in. */
    public static class Reply extends Exception {
        final String code;

        public Reply(String code, String msg) {
            super(msg);
            this.code = code;
        }

        public Reply(String msg) {
            this("201", msg);
        }
    }

    /** One call: its form fields and the session it came with. */
    public class Request {
        public final Map<String, String> params;
        final String sid;

        Request(Map<String, String> params, String sid) {
            this.params = params;
            this.sid = sid;
        }

        public String get(String name) {
            return params.get(name);
        }

        /** The named field, or a refusal with msg when it is missing or blank. */
        public String need(String name, String msg) throws Reply {
            String v = params.get(name);
            if (v == null || v.trim().isEmpty()) {
                throw new Reply(msg);
            }
            return v;
        }

        public int getInt(String name, int def) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
        }

        /** The logged-in user, or null. */
        public JsonObject user() {
            String id = sid == null ? null : sessions.get(sid);
            return id == null ? null : find("users", "id", id);
        }

        /** The logged-in user, or the "999" answer that sends the app to its login screen. */
        public JsonObject needUser() throws Reply {
            JsonObject u = user();
            if (u == null) {
                throw new Reply("999", "请先登录");
            }
            return u;
        }

        /** Ties this session to the user. */
        public void login(JsonObject user) {
            sessions.put(sid, user.get("id").getAsString());
        }

        public void logout() {
            sessions.remove(sid);
        }
    }

    /** One call's work: returns the data part of the answer (null for none). */
    public interface Api {
        Object handle(Request r) throws Reply;
    }

    public final JsonObject db;
    public final Gson gson = new Gson();
    private final Map<String, Api> routes = new HashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** Payments waiting for the payment provider's notice, by trade number. */
    public final Map<String, Runnable> pendingPayments = new ConcurrentHashMap<>();
    /** Files made while running (e.g. QR images), served like those in files/, by path. */
    public final Map<String, byte[]> madeFiles = new ConcurrentHashMap<>();
    private HttpServer http;
    private int nextId = 1000;

    public StubServer() {
        db = JsonParser.parseReader(new InputStreamReader(
                StubServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        AccountApi.register(this);
        MyListApi.register(this);
        ShopOrderApi.register(this);
        SchoolApi.register(this);
        WalletApi.register(this);
        ExtendApi.register(this);
        ShopApi.register(this);
        CheckoutApi.register(this);
        PersonalApi.register(this);
        CourseApi.register(this);
        route("pay/notify", r -> {
            Runnable paid = pendingPayments.remove(r.need("out_trade_no", "订单号不能为空"));
            if (paid == null) {
                throw new Reply("订单不存在");
            }
            paid.run();
            return null;
        });
    }

    public void route(String path, Api api) {
        routes.put(path, api);
    }

    /** The base url the app talks to, without a trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** A path that the stand-in serves ("/files/a.png"), as a full url. */
    public String abs(String path) {
        return path.startsWith("/") ? url() + path : path;
    }

    /**
     * Adds amount (negative: takes it) to the user's balance and writes a balance record with title;
     * refuses with 余额不足 when the balance would go below zero.
     */
    public void moveMoney(JsonObject user, BigDecimal amount, String title) throws Reply {
        BigDecimal balance = new BigDecimal(user.get("balance").getAsString()).add(amount);
        if (balance.signum() < 0) {
            throw new Reply("余额不足");
        }
        user.addProperty("balance", balance.setScale(2, RoundingMode.HALF_UP).toPlainString());
        JsonObject record = new JsonObject();
        record.addProperty("id", newId());
        record.addProperty("userId", user.get("id").getAsString());
        record.addProperty("title", title);
        record.addProperty("money", (amount.signum() > 0 ? "+" : "") + amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        record.addProperty("balance", user.get("balance").getAsString());
        record.addProperty("ctime", String.valueOf(System.currentTimeMillis() / 1000));
        list("balanceRecords").add(record);
    }

    /** Checks the user's pay password. */
    public void checkPayPwd(JsonObject user, String paypwd) throws Reply {
        if (!"1".equals(user.get("isSetPayPwd").getAsString())) {
            throw new Reply("请先设置支付密码");
        }
        if (!user.get("paypwd").getAsString().equals(paypwd)) {
            throw new Reply("支付密码错误");
        }
    }

    /**
     * The order string the app hands to Alipay's PayTask for amount; when Alipay reports the payment
     * (pay/notify with this trade number), onPaid runs.
     */
    public String alipayOrder(String subject, String amount, Runnable onPaid) {
        String tradeNo = "T" + newId();
        pendingPayments.put(tradeNo, onPaid);
        return "out_trade_no=" + tradeNo + "&subject=" + subject + "&total_amount=" + amount
                + "&notify_url=" + url() + "/pay/notify";
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    /** The first object in the db's array named list whose field equals value, or null. */
    public JsonObject find(String list, String field, String value) {
        for (JsonElement e : db.getAsJsonArray(list)) {
            JsonElement f = e.getAsJsonObject().get(field);
            if (f != null && !f.isJsonNull() && f.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public JsonArray list(String name) {
        return db.getAsJsonArray(name);
    }

    /** Items [page*limit, page*limit+limit) of items, pages counted from 1. */
    public static JsonArray page(JsonArray items, int page, int limit) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(items.size(), page * limit); i++) {
            out.add(items.get(i));
        }
        return out;
    }

    public static String encode(String plain) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(DATA_KEY.getBytes(StandardCharsets.UTF_8), 16), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        log("listening on " + url());
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public static void log(String line) {
        System.out.println("[stub-server] " + line);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] body = readAll(ex.getRequestBody());
        if (madeFiles.containsKey(path)) {
            send(ex, 200, "image/png", madeFiles.get(path));
            return;
        }
        InputStream file = StubServer.class.getResourceAsStream("files/" + path.replaceFirst("^files/", ""));
        if (!path.contains("..") && file != null && !routes.containsKey(path)) {
            String type = path.endsWith(".html") ? "text/html; charset=utf-8" : path.endsWith(".png") ? "image/png" : "application/octet-stream";
            send(ex, 200, type, readAll(file));
            return;
        }
        Map<String, String> params = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        parseForm(new String(body, StandardCharsets.UTF_8), params);
        String sid = null;
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String c : cookie.split(";\\s*")) {
                if (c.startsWith("SID=")) {
                    sid = c.substring(4);
                }
            }
        }
        if (sid == null) {
            sid = UUID.randomUUID().toString();
            ex.getResponseHeaders().add("Set-Cookie", "SID=" + sid + "; Path=/");
        }
        Api api = routes.get(path);
        if (api == null) {
            send(ex, 404, "text/plain", ("no such call: " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject reply = new JsonObject();
        try {
            Object data;
            synchronized (this) {
                data = api.handle(new Request(params, sid));
            }
            reply.addProperty("code", "200");
            reply.addProperty("msg", "操作成功");
            if (data != null) {
                reply.addProperty("data", encode(data instanceof JsonElement ? data.toString() : gson.toJson(data)));
            }
        } catch (Reply r) {
            reply.addProperty("code", r.code);
            reply.addProperty("msg", r.getMessage());
        }
        log(path + " " + params + " -> " + reply.get("code").getAsString() + " " + reply.get("msg").getAsString());
        send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        new StubServer().start(Integer.getInteger("port", 8089));
    }
}
