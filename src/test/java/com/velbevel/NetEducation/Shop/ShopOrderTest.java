package com.velbevel.NetEducation.Shop;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velbevel.NetEducation.AppTest;
import com.velbevel.NetEducation.Shop.shopactivity.ReleaseShopEvaluationActivity;
import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.velbevel.NetEducation.myretrofit.bean.ShopOrderInfoBean;
import com.seition.cloud.pro.guxiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

public class ShopOrderTest extends AppTest {

    /** Logs in the seed user through the login screen. */
    private void login() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_usertel)).setText("13800000001");
        ((EditText) a.findViewById(R.id.et_userpwd)).setText("123456");
        a.findViewById(R.id.click_login).performClick();
        waitFor(a::isFinishing);
    }

    /** A received order of the seed user with two goods. */
    private JsonObject receivedOrder() {
        JsonObject o = JsonParser.parseString("{id:'900',order_sn:'SN900',userId:'1',order_status:'2',pay_status:'1',"
                + "order_amount:'15.00',goods:[{rec_id:'1',goods_id:'11',goods_name:'笔记本',goods_num:'1',goods_price:'10.00'},"
                + "{rec_id:'2',goods_id:'12',goods_name:'铅笔',goods_num:'1',goods_price:'5.00'}]}").getAsJsonObject();
        server.list("shopOrders").add(o);
        return o;
    }

    @Test
    public void evaluationSendsARankAndTextForEachGoods() {
        login();
        JsonObject order = receivedOrder();
        ArrayList<ShopOrderInfoBean.ShopOrderGoodsBean> goods = new ArrayList<>();
        for (String[] g : new String[][]{{"1", "笔记本"}, {"2", "铅笔"}}) {
            ShopOrderInfoBean.ShopOrderGoodsBean b = new ShopOrderInfoBean.ShopOrderGoodsBean();
            b.rec_id = g[0];
            b.goods_name = g[1];
            goods.add(b);
        }
        Intent intent = new Intent().putExtra("id", "900").putExtra("type", "1").putExtra("ShopOrderGoodsBean", goods);
        ReleaseShopEvaluationActivity a = Robolectric.buildActivity(ReleaseShopEvaluationActivity.class, intent).setup().get();
        ListView lv = a.findViewById(R.id.lv_evaluation);
        assertEquals(2, lv.getChildCount());
        ((RatingBar) lv.getChildAt(0).findViewById(R.id.rb_score)).setRating(3);
        ((EditText) lv.getChildAt(0).findViewById(R.id.et_content)).setText("很好用");
        a.findViewById(R.id.click_commit).performClick();
        waitFor(a::isFinishing);
        JsonArray comments = new JsonArray();
        for (com.google.gson.JsonElement e : server.list("shopComments")) {
            if ("900".equals(e.getAsJsonObject().get("order_id").getAsString())) {
                comments.add(e);
            }
        }
        assertEquals(2, comments.size());
        assertEquals("3|很好用|11", row(comments, 0));
        assertEquals("5||12", row(comments, 1));
        assertEquals("3", order.get("order_status").getAsString());
    }

    private static String row(JsonArray a, int i) {
        JsonObject c = a.get(i).getAsJsonObject();
        return c.get("goods_rank").getAsString() + "|" + c.get("content").getAsString() + "|" + c.get("goods_id").getAsString();
    }
}
