/*
 * Follows shop orders through the 订单 tab's pages and the order details screen. It covers paying,
 * confirming receipt, evaluating, cancelling, deleting, asking for a return and withdrawing it,
 * paging, a long buyer's note, and the login redirect. openOrders must run first: it stores the
 * shop controller in host and the tab's pager in pager, which list, page and details all read.
 * back pauses and resumes host so the pages reload after another screen changes an order. order
 * seeds records directly into shopOrders, and the tests read the changes through the returned
 * object with state.
 */
package com.velbevel.NetEducation.Shop;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velbevel.NetEducation.MainActivity;
import com.velbevel.NetEducation.Shop.shopactivity.GoodsDetailsActivity;
import com.velbevel.NetEducation.Shop.shopactivity.MyAdressListActivity;
import com.velbevel.NetEducation.Shop.shopactivity.MyShopOrderListDetailsActivity;
import com.velbevel.NetEducation.Shop.shopactivity.ReleaseShopEvaluationActivity;
import com.velbevel.NetEducation.Shop.shopactivity.ShopConfirmInfoActivity;
import com.velbevel.NetEducation.Shop.shopactivity.ShopMainActivity;
import com.velbevel.NetEducation.Shop.shopactivity.ShopSelectPayActivity;
import com.velbevel.NetEducation.Shop.shopfragment.main.ShopMainFragment3;
import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.seition.cloud.pro.guxiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopOrderTest extends ShopTest {
    /**
     * Kept as a controller rather than an activity so back can drive its lifecycle.
     */
    private ActivityController<ShopMainActivity> host;
    /**
     * The pager of the 订单 tab's fragment, set by openOrders.
     */
    private ViewPager pager;

    /** Opens 商城 from the start and its 订单 tab. */
    private void openOrders() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_shop);
        // Built from the intent the main screen started, so it gets the same extras as a real tap.
        host = Robolectric.buildActivity(ShopMainActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        click(host.get(), R.id.shop_tab3);
        // Searches the shop's fragments for the orders fragment. If none is found, pager keeps its
        // previous value.
        for (Fragment f : host.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopMainFragment3) {
                pager = f.getView().findViewById(R.id.viewPager);
            }
        }
    }

    /** Comes back to the order pages, which then load again. */
    private void back() {
        // Pause then resume is the return to the screen that makes the order pages load again.
        host.pause().resume();
    }

    /** The list of order page i (0 全部, 1 待支付, 2 待收货, 3 已完成, 4 已评价), shown and laid out. */
    private ViewGroup list(int i) {
        ViewGroup list = pageList(pager, i);
        // row is called only for its side effect: it measures and lays the list out at 1080 by
        // 1920 so its children exist and can be read.
        row(list, 0);
        return list;
    }

    private String page(int i) {
        return texts(list(i));
    }

    /** Opens the details of order sn from page i. */
    private MyShopOrderListDetailsActivity details(int i, String sn) {
        // Waits until the page shows the order, then taps every row whose text holds sn.
        waitFor(() -> page(i).contains(sn));
        ViewGroup list = list(i);
        for (int r = 0; r < list.getChildCount(); r++) {
            if (texts(list.getChildAt(r)).contains(sn)) {
                click(list.getChildAt(r));
            }
        }
        // The details screen is started from the host activity, so it is followed from there.
        MyShopOrderListDetailsActivity d = follow(host.get());
        waitFor(() -> texts(d).contains(sn));
        return d;
    }

    /** Taps button of the details, then confirm in the dialog it asks with. */
    private static void confirm(Activity details, int button) {
        click(details, button);
        click(dialog().findViewById(R.id.tv_confirm));
        // Waits for the details screen to close as the sign that the confirmed action finished.
        waitFor(details::isFinishing);
    }

    /** An order of the seed user as shop/addOrder makes it, in state status. */
    private JsonObject order(String id, String status, String payStatus) {
        // Builds an order with two goods, 5.00 and 10.00, totalling the 15.00 set as its amounts.
        // Its order_sn is "SN" plus the id, so "T901" shows as "SNT901".
        JsonObject o = JsonParser.parseString("{id:'" + id + "',order_sn:'SN" + id + "',userId:'1',order_status:'" + status
                + "',pay_status:'" + payStatus + "',order_amount:'15.00',total_amount:'15.00',goods:["
                + "{rec_id:'" + id + "1',goods_id:'103',goods_name:'笔记本',goods_num:'1',goods_price:'5.00',original_img:'/files/goods_b.png'},"
                + "{rec_id:'" + id + "2',goods_id:'102',goods_name:'中性笔',goods_num:'1',goods_price:'10.00',original_img:'/files/goods_a.png'}]}").getAsJsonObject();
        // The returned object is the one stored, and later state checks in the tests see the
        // server's updates on it.
        server.list("shopOrders").add(o);
        return o;
    }

    /**
     * In these tests, status "0" with pay "0" is on 待支付 and "0" with pay "1" on 待收货. "2" is on 已完成
     * and "3" on 已评价. Cancelling sets "4", a return request sets "5", and withdrawing the return
     * sets "1".
     */
    private static String state(JsonObject order) {
        return order.get("order_status").getAsString();
    }

    @Test
    public void anOrderMovesFromUnpaidToEvaluated() {
        JsonObject user = server.find("users", "id", "1");
        // A pay password and a 100.00 balance let the balance payment go through the password
        // dialog, with no set-password screen in between.
        user.addProperty("paypwd", "123456");
        user.addProperty("isSetPayPwd", "1");
        user.addProperty("balance", "100.00");
        login();
        addAddress(Robolectric.buildActivity(MyAdressListActivity.class).setup().get(), "张三", true, "浙江省", "杭州市", "西湖区", "北山街道");
        // 立即购买 on the goods' details opens the confirmation with these extras.
        Intent buy = new Intent().putExtra("goods_id", "103").putExtra("goods_num", "1");
        ShopConfirmInfoActivity confirm = Robolectric.buildActivity(ShopConfirmInfoActivity.class, buy).setup().get();
        // The default address name showing means the confirm screen has loaded.
        waitFor(() -> texts(confirm).contains("张三"));
        click(confirm, R.id.click_submit);
        ShopSelectPayActivity pay = follow(confirm);
        // The "id" extra of the pay screen is the text the order pages show for this order.
        String sn = pay.getIntent().getStringExtra("id");

        openOrders();
        // A new unpaid order appears on 全部 and 待支付 but not on 待收货.
        waitFor(() -> page(0).contains(sn) && page(1).contains(sn));
        assertFalse(page(2).contains(sn));

        waitFor(() -> texts(pay).contains("100.00"));
        click(pay, R.id.yuely);
        click(pay, R.id.click_pay);
        ((EditText) dialog().findViewById(R.id.et_pwd)).setText("123456");
        waitFor(pay::isFinishing);
        back();
        // After paying and reloading, the order has moved from 待支付 to 待收货.
        waitFor(() -> page(2).contains(sn) && !page(1).contains(sn));

        MyShopOrderListDetailsActivity paid = details(2, sn);
        // The rows of what the order holds show: how and when it was paid.
        assertTrue(texts(paid).contains("支付方式\n余额支付"));
        // Confirming receipt moves the order to 已完成.
        confirm(paid, R.id.click_confirmgoods);
        back();
        waitFor(() -> page(3).contains(sn) && !page(2).contains(sn));

        MyShopOrderListDetailsActivity details = details(3, sn);
        click(details, R.id.click_evaluate);
        ReleaseShopEvaluationActivity evaluate = follow(details);
        ((EditText) row((ListView) evaluate.findViewById(R.id.lv_evaluation), 0).findViewById(R.id.et_content)).setText("纸张很厚");
        click(evaluate, R.id.click_commit);
        waitFor(evaluate::isFinishing);
        back();
        // A committed evaluation moves the order to 已评价.
        waitFor(() -> page(4).contains(sn) && !page(3).contains(sn));
        GoodsDetailsActivity goods = Robolectric.buildActivity(GoodsDetailsActivity.class, new Intent().putExtra("id", "103")).setup().get();
        // The text of the evaluation appears on the goods' own details screen.
        waitFor(() -> texts(goods).contains("纸张很厚"));
    }

    @Test
    public void cancelDeleteReturnAndCancelTheReturn() {
        login();
        JsonObject unpaid = order("T901", "0", "0");
        JsonObject finished = order("T902", "3", "1");
        JsonObject paid = order("T903", "0", "1");
        openOrders();

        // Cancelling on 待支付 stores status "4".
        confirm(details(1, "SNT901"), R.id.click_cancel);
        assertEquals("4", state(unpaid));
        back();
        // The cancelled order stays on 全部, labelled "已取消".
        waitFor(() -> !page(1).contains("SNT901") && page(0).contains("订单号：SNT901\n已取消"));

        confirm(details(4, "SNT902"), R.id.click_delete);
        // Deleting removes the record from shopOrders.
        assertFalse(server.list("shopOrders").contains(finished));

        confirm(details(2, "SNT903"), R.id.click_applywithdraw);
        // Asking for a return from 待收货 stores status "5".
        assertEquals("5", state(paid));
        back();
        // Opened from 全部 because the return request took it off 待收货.
        MyShopOrderListDetailsActivity returning = details(0, "SNT903");
        assertEquals(View.VISIBLE, returning.findViewById(R.id.click_cancelapply).getVisibility());
        // While a return is pending, details offer withdrawing the request instead of asking
        // again.
        assertEquals(View.GONE, returning.findViewById(R.id.click_applywithdraw).getVisibility());
        confirm(returning, R.id.click_cancelapply);
        // Withdrawing stores status "1", which puts the order back on 待收货.
        assertEquals("1", state(paid));
        back();
        waitFor(() -> page(2).contains("SNT903"));
    }

    @Test
    public void aPageThePagerMakesAgainPagesOnToItsLastOrder() {
        login();
        // i runs from 10 to 23, so fourteen unpaid orders T810 to T823 are seeded: one full page
        // of ten and four more.
        for (int i = 10; i < 24; i++) {
            order("T8" + i, "0", "0");
        }
        openOrders();
        waitFor(() -> rows(pageList(pager, 0)) == 10);
        // 待收货 and 已完成 take 全部 out of the pager; back on 全部 it asks page 1 once, and the end asks page 2.
        pageList(pager, 1);
        pageList(pager, 2);
        pageList(pager, 3);
        RecyclerView all = pageList(pager, 0);
        // The recreated 全部 page shows only its first ten rows again.
        waitFor(() -> rows(all) == 10);
        all.scrollToPosition(9);
        // The second page adds the remaining four orders, giving 14 rows.
        waitFor(() -> rows(all) == 14);
        assertEquals(2, count("shop/orderList {limit=10, page=1, type=0}"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLongNoteKeepsItsLabelAndShowsEveryLine() {
        login();
        String note = "请在周六上午送达；如无人接听请放小区门卫处，T恤请用防水袋包装，谢谢！";
        // The note is set on the stored record itself, so the details screen receives it.
        order("T907", "0", "0").addProperty("user_note", note);
        openOrders();
        MyShopOrderListDetailsActivity d = details(0, "SNT907");
        frames();
        TextView value = d.findViewById(R.id.tv_user_note);
        View row = d.findViewById(R.id.usernotely);
        assertEquals(note, value.getText().toString());
        // A positive width means the long value did not squeeze the label out of the row.
        assertTrue(find(row, "买家留言").getWidth() > 0);
        assertTrue(value.getLineCount() > 1);
        // The row is the value's height plus 16dp, within one pixel. At density 2, for example, a
        // 100-pixel value gives a 132-pixel row.
        assertEquals(value.getHeight() + 16 * d.getResources().getDisplayMetrics().density, row.getHeight(), 1);
    }

    @Test
    public void dismissingTheCancelQuestionKeepsTheOrder() {
        login();
        JsonObject unpaid = order("T904", "0", "0");
        openOrders();
        MyShopOrderListDetailsActivity d = details(1, "SNT904");
        click(d, R.id.click_cancel);
        assertTrue(dialog().isShowing());
        click(dialog().findViewById(R.id.tv_cancel));
        // tv_cancel closes the question dialog.
        assertFalse(dialog().isShowing());
        assertFalse(d.isFinishing());
        assertEquals("0", state(unpaid));
        // No cancel request reached the server, so the order remains unpaid with status "0".
        assertFalse(serverLog.toString().contains("shop/cancelOrder"));
    }

    @Test
    public void evaluationFromTheDetailsSendsARankAndTextForEachGoods() {
        login();
        // Status "2" and paid puts the order on 已完成, the page that offers evaluating.
        JsonObject received = order("T905", "2", "1");
        openOrders();
        MyShopOrderListDetailsActivity d = details(3, "SNT905");
        click(d, R.id.click_evaluate);
        ReleaseShopEvaluationActivity a = follow(d);
        ListView lv = a.findViewById(R.id.lv_evaluation);
        // One evaluation row for each of the order's two goods.
        assertEquals(2, lv.getAdapter().getCount());
        ((RatingBar) row(lv, 0).findViewById(R.id.rb_score)).setRating(3);
        ((EditText) row(lv, 0).findViewById(R.id.et_content)).setText("很好用");
        click(a, R.id.click_commit);
        waitFor(a::isFinishing);
        StringBuilder sent = new StringBuilder();
        for (JsonElement e : server.list("shopComments")) {
            JsonObject c = e.getAsJsonObject();
            if ("T905".equals(c.get("order_id").getAsString())) {
                sent.append(c.get("goods_id").getAsString()).append(':').append(c.get("goods_rank").getAsString())
                        .append(':').append(c.get("content").getAsString()).append(';');
            }
        }
        // The first goods sends the rank 3 and the text. The second, left untouched, sends rank 5
        // and empty content.
        assertEquals("103:3:很好用;102:5:;", sent.toString());
        // Evaluating moves the order from "2" to "3".
        assertEquals("3", state(received));
    }

    @Test
    public void detailsWithoutLoginOpenTheLoginScreen() {
        // Opened with no login and for an order id that was not seeded.
        MyShopOrderListDetailsActivity d = Robolectric.buildActivity(MyShopOrderListDetailsActivity.class,
                new Intent().putExtra("id", "T906")).setup().get();
        // Waits for the screen to start another activity, which must be the login screen.
        waitFor(() -> shadowOf(d).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }
}
