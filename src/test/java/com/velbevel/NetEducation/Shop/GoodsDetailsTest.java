/*
 * Robolectric tests of the goods details screen. They cover the spec popup behind 加入购物车, where the
 * chosen colour and size set the label, price, stock, quantity limit and the row sent to the cart.
 * They also cover coupons claimed from the details dialog and from the coupon list, the comment
 * list, and an unknown goods id. Some tests change the in-process test server's data first,
 * through server.find or server.list.
 */
package com.velbevel.NetEducation.Shop;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.velbevel.NetEducation.Shop.shopactivity.GoodsDetailsActivity;
import com.velbevel.NetEducation.Shop.shopactivity.ShopCommentListActivity;
import com.velbevel.NetEducation.activity.course.HomeCouponListActivity;
import com.seition.cloud.pro.guxiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsDetailsTest extends ShopTest {

    /**
     * Starts the details screen for the given goods id, passed as the id extra, and runs it
     * through setup.
     */
    private GoodsDetailsActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("id", id);
        return Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup().get();
    }

    /** Opens the spec popup of the goods through 加入购物车 and returns its content. */
    private View specPopup(GoodsDetailsActivity a) {
        // The test waits for the goods name from the server reply, so the button acts on loaded
        // goods.
        waitFor(() -> texts(a).contains("纯棉T恤"));
        a.findViewById(R.id.click_addcar).performClick();
        waitFor(() -> {
            // The popup is taken as open only once the app's latest popup exists and is showing.
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing();
        });
        frames();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void fullSpecShowsItsSkuAndGoesToTheCart() {
        login();
        GoodsDetailsActivity a = open("101");
        View pop = specPopup(a);
        // L has no stock in any colour
        assertFalse(find(pop, "L").isEnabled());
        find(pop, "红色").performClick();
        frames();
        find(pop, "M").performClick();
        frames();
        // Both choices appear in the label. Price and stock then come from the red M entry.
        assertEquals("已选择 “红色” “M” ", text(pop, R.id.chima));
        assertEquals("￥59.00", text(pop, R.id.price));
        assertEquals("库存5", text(pop, R.id.kucun));
        // Five presses against a stock of 5 end at 5 with the out-of-range toast, so the count
        // never exceeds the stock.
        for (int i = 0; i < 5; i++) {
            pop.findViewById(R.id.jia).performClick();
        }
        assertEquals("5", text(pop, R.id.number));
        assertEquals("数量超出范围~", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // One press on jian brings the count to 4, the quantity expected in the cart row.
        pop.findViewById(R.id.jian).performClick();
        pop.findViewById(R.id.addcar).performClick();
        waitForToast("添加购物车成功");
        JsonObject row = server.list("cart").get(0).getAsJsonObject();
        assertEquals("101", row.get("goods_id").getAsString());
        // The cart row carries the item_id of the chosen colour and size along with the goods id.
        assertEquals("1001", row.get("item_id").getAsString());
        assertEquals("4", row.get("goods_num").getAsString());
    }

    @Test
    public void missingSpecSendsNothing() {
        login();
        GoodsDetailsActivity a = open("101");
        View pop = specPopup(a);
        find(pop, "蓝色").performClick();
        frames();
        // With only a colour chosen, the label asks for the size.
        assertEquals("请选择 尺码", text(pop, R.id.chima));
        pop.findViewById(R.id.addcar).performClick();
        waitForToast("请选择商品属性");
        pop.findViewById(R.id.buy).performClick();
        // Neither addcar nor buy sent shop/addCart, and buy started no screen.
        assertFalse(serverLog.toString().contains("shop/addCart"));
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void aCombinationWithoutSkuIsNotSent() {
        // No red L is made; blue L is.
        JsonObject sku = server.find("goods", "goods_id", "101").getAsJsonObject("sku");
        // Drops one sku entry and gives stock to another, so the pair chosen below has no sku.
        sku.remove("1;4");
        sku.getAsJsonObject("2;4").addProperty("store_count", "2");
        login();
        View pop = specPopup(open("101"));
        find(pop, "红色").performClick();
        frames();
        find(pop, "L").performClick();
        frames();
        pop.findViewById(R.id.addcar).performClick();
        waitForToast("请选择商品属性");
        // A combination without a sku is refused with the same toast as a missing spec.
        assertFalse(serverLog.toString().contains("shop/addCart"));
    }

    @Test
    public void twoOpenGoodsEachChooseFromTheirOwnSpecs() {
        login();
        View pop = specPopup(open("101"));
        // The shirt's popup is kept so the test can wait until the coat's popup replaces it as the
        // latest.
        PopupWindow shirt = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GoodsDetailsActivity coat = open("105");
        waitFor(() -> texts(coat).contains("运动外套"));
        coat.findViewById(R.id.click_addcar).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != shirt);
        // Choices made in the shirt's popup after the coat's popup has opened must still use the
        // shirt's specs.
        find(pop, "红色").performClick();
        frames();
        find(pop, "M").performClick();
        frames();
        assertEquals("已选择 “红色” “M” ", text(pop, R.id.chima));
    }

    @Test
    public void couponsAreListedAndClaimed() {
        login();
        GoodsDetailsActivity a = open("101");
        waitFor(() -> texts(a).contains("商城满100减10 T恤专享满50减5"));
        a.findViewById(R.id.couponly).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView coupons = dialog.findViewById(R.id.rv_coupons);
        waitFor(() -> coupons.getAdapter().getItemCount() == 2);
        frames();
        clickInRow(coupons, "商城满100减10", R.id.click_get);
        waitForToast("领取成功");
        // Claiming the same coupon again is refused, and the server stores it only once.
        clickInRow(coupons, "商城满100减10", R.id.click_get);
        waitForToast("您已领取过该优惠券");
        assertEquals(1, server.list("userCoupons").size());

        // titleRight opens the coupon list screen, where the other coupon is claimed.
        a.findViewById(R.id.titleRight).performClick();
        HomeCouponListActivity list = next(a, HomeCouponListActivity.class);
        waitFor(() -> texts(list).contains("T恤专享满50减5"));
        frames();
        clickInRow((RecyclerView) list.findViewById(R.id.recyclerView), "T恤专享满50减5", R.id.click_get);
        waitForToast("领取成功");
        // The second stored claim is for coupon id 2.
        assertEquals("2", server.list("userCoupons").get(1).getAsJsonObject().get("coupon_id").getAsString());
    }

    @Test
    public void commentListShowsTheGoodsComments() {
        // Three comments with ranks 5, 4 and 3 are added straight into the server's shopComments
        // for goods 101 before the screen opens.
        String[][] comments = {{"质量很好，穿着舒服", "5"}, {"颜色和图片一样", "4"}, {"尺码偏小", "3"}};
        for (String[] c : comments) {
            JsonObject row = new JsonObject();
            row.addProperty("id", server.newId());
            row.addProperty("goods_id", "101");
            row.addProperty("userId", "1");
            row.addProperty("content", c[0]);
            row.addProperty("goods_rank", c[1]);
            row.addProperty("create_time", "2026-11-02 10:00");
            server.list("shopComments").add(row);
        }
        GoodsDetailsActivity a = open("101");
        waitFor(() -> texts(a).contains("尺码偏小"));
        a.findViewById(R.id.click_evation_more).performClick();
        ShopCommentListActivity list = next(a, ShopCommentListActivity.class);
        waitFor(() -> texts(list).contains("质量很好，穿着舒服"));
        String t = texts(list);
        // The heading counts all three comments, each comment is shown, and 推广员 also appears on
        // the list screen.
        assertTrue(t, t.contains("全部评价(3)") && t.contains("颜色和图片一样") && t.contains("尺码偏小") && t.contains("推广员"));
    }

    @Test
    public void unknownGoodsShowsTheServersMessage() {
        // The server does not know this id, and its message text is shown as a toast.
        open("9999");
        waitForToast("商品不存在");
    }
}
