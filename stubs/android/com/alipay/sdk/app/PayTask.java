/*
 * Stand-in for Alipay's PayTask (billing; the Alipay SDK isn't served). It answers unpaid
 * (resultStatus "6001", cancelled by the user). Only a test may switch it to paid; then, as Alipay's
 * own server would, it tells the notify_url of the order string that the order was paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static boolean paid;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        if (paid) {
            try {
                Map<String, String> order = new HashMap<>();
                for (String pair : orderInfo.split("&")) {
                    int eq = pair.indexOf('=');
                    order.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
                HttpURLConnection c = (HttpURLConnection) new URL(order.get("notify_url")).openConnection();
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(("out_trade_no=" + URLEncoder.encode(order.get("out_trade_no"), "UTF-8")).getBytes("UTF-8"));
                }
                java.util.Scanner reply = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A");
                if (reply.hasNext() && reply.next().contains("\"code\":\"200\"")) {
                    result.put("resultStatus", "9000");
                    result.put("memo", "");
                    result.put("result", orderInfo);
                }
            } catch (Exception e) {
                result.put("memo", String.valueOf(e.getMessage()));
            }
        }
        return result;
    }
}
