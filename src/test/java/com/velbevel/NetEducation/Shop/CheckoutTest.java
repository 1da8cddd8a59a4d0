/*
 * Robolectric tests of the shop's buying path. They cover the cart in the shop tab and the cart
 * opened from goods details, the totals that follow the checked rows, and deleting checked rows.
 * They also cover confirming an order with a chosen address and coupon, and buy-now. Each test
 * drives screens by view id through the shared helpers, then checks what the in-process test
 * server stored in its cart, userCoupons and shopOrders lists.
 */
package com.velbevel.NetEducation.Shop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velbevel.NetEducation.MainActivity;
import com.velbevel.NetEducation.Shop.shopactivity.CarActivity;
import com.velbevel.NetEducation.Shop.shopactivity.GoodsDetailsActivity;
import com.velbevel.NetEducation.Shop.shopactivity.ShopConfirmInfoActivity;
import com.velbevel.NetEducation.Shop.shopactivity.ShopMainActivity;
import com.velbevel.NetEducation.Shop.shopactivity.ShopSelectPayActivity;
import com.seition.cloud.pro.guxiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CheckoutTest extends ShopTest {

    /**
     * This overload reads the text of the TextView with this id in the activity's window.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The cart opened from the details' 购物车 entry, once it lists count rows. */
    private CarActivity cart(GoodsDetailsActivity from, int count) {
        // Clicks shoucang on the details screen. It then waits for the started CarActivity's list
        // to reach count rows, since the list fills from a server reply.
        click(from, R.id.shoucang);
        CarActivity cart = next(from, CarActivity.class);
        ListView lv = cart.findViewById(R.id.listView_shop_care);
        // The adapter is checked for null first, because the list has none until the reply
        // arrives.
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == count);
        return cart;
    }

    @Test
    public void cartTotalsFollowTheChecksAndDeleteRemovesChecked() {
        login();
        // Seeds two cart rows through the details screens before the shop is opened.
        addToCart("102", 2);
        addToCart("103", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_shop);
        ShopMainActivity shop = next(main, ShopMainActivity.class);
        click(shop, R.id.shop_tab2);
        ListView lv = shop.findViewById(R.id.listView_shop_care);
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
        assertEquals("中性笔", text(row(lv, 0), R.id.tv_name));
        // The tab has no way back; the cart opened from goods details has.
        assertEquals(View.GONE, ((View) lv.getParent().getParent()).findViewById(R.id.titleLeft).getVisibility());
        click(shop, R.id.button_lijigou_mai);
        // Checking out with nothing checked is refused with a toast.
        waitForToast("没有选择货物哟");
        click(shop, R.id.imageView_xuanze_shoping);
        // Check-all gives 2 × 9.90 for the 中性笔 row plus 1 × 5.00 for goods 103, which is ￥24.80.
        assertEquals("￥24.80", text(shop, R.id.textView_total_money));
        click(row(lv, 0), R.id.cb_check);
        // Unchecking row 0 leaves only the ￥5.00 row and clears check-all. Checking row 0 again
        // sets check-all back.
        assertEquals("￥5.00", text(shop, R.id.textView_total_money));
        assertFalse(((CheckBox) shop.findViewById(R.id.imageView_xuanze_shoping)).isChecked());
        click(row(lv, 0), R.id.cb_check);
        assertTrue(((CheckBox) shop.findViewById(R.id.imageView_xuanze_shoping)).isChecked());

        // Edit: delete the first row only.
        click(row(lv, 1), R.id.cb_check);
        // bianji switches to edit mode, where the same bottom button reads 删除.
        click(shop, R.id.bianji);
        assertEquals("删除", text(shop, R.id.button_lijigou_mai));
        click(shop, R.id.button_lijigou_mai);
        // Deleting asks for confirmation in a dialog before anything is sent.
        click(dialog().findViewById(R.id.tv_confirm));
        waitFor(() -> lv.getAdapter().getCount() == 1);
        // Only goods 103 is left in the server's cart, so only the checked row was removed.
        assertEquals(1, server.list("cart").size());
        assertEquals("103", server.list("cart").get(0).getAsJsonObject().get("goods_id").getAsString());

        // Emptied, the tab's 去逛逛 shows 首页; the cart opened from goods details closes instead.
        click(shop, R.id.imageView_xuanze_shoping);
        // Check-all followed by delete empties the cart.
        click(shop, R.id.button_lijigou_mai);
        click(dialog().findViewById(R.id.tv_confirm));
        waitFor(() -> lv.getAdapter().getCount() == 0);
        click(shop, R.id.guangguang);
        frames();
        // In the tab, 去逛逛 selects the first tab rather than closing the screen.
        assertTrue(shop.findViewById(R.id.shop_tab1).isSelected());
        // A fresh details screen for goods 102 opens the now-empty cart, and that cart's 去逛逛
        // finishes it.
        CarActivity cart = cart(details("102", R.id.click_addcar, 1), 0);
        click(cart, R.id.guangguang);
        assertTrue(cart.isFinishing());
    }

    @Test
    public void checkoutBeforeTheCartHasLoadedSaysNothingIsChosen() {
        // Logged out, the cart's reply opens the login screen and brings no list.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_shop);
        ShopMainActivity shop = next(main, ShopMainActivity.class);
        click(shop, R.id.shop_tab2);
        // The login screen being started shows that the cart's reply has come back with no rows.
        waitFor(() -> org.robolectric.Shadows.shadowOf(shop).peekNextStartedActivity() != null);
        click(shop, R.id.button_lijigou_mai);
        waitForToast("没有选择货物哟");
    }

    @Test
    public void checkoutFromCartUsesTheChosenAddressAndCoupon() {
        login();
        // Two addresses are saved. The confirm screen below expects the second one, 李四, as the
        // default.
        addAddress("张三", "浙江省", "杭州市", "西湖区", "北山街道");
        addAddress("李四", "广东省", "广州市", "天河区", "石牌街道");
        // Both coupons claimed on the T恤's page; the second is for the T恤 alone.
        GoodsDetailsActivity tshirt = Robolectric.buildActivity(GoodsDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("id", "101")).setup().get();
        // The test waits until the details show both coupon titles before opening the coupon
        // dialog.
        waitFor(() -> texts(tshirt).contains("商城满100减10 T恤专享满50减5"));
        click(tshirt, R.id.couponly);
        RecyclerView rows = dialog().findViewById(R.id.rv_coupons);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        frames();
        clickInRow(rows, "商城满100减10", R.id.click_get);
        waitForToast("领取成功");
        clickInRow(rows, "T恤专享满50减5", R.id.click_get);
        // The second claim is confirmed by the server's userCoupons list reaching two entries, not
        // by a toast.
        waitFor(() -> server.list("userCoupons").size() == 2);
        // Twenty of goods 103 at 5.00 each gives the ¥100.00 total awaited below.
        GoodsDetailsActivity d = addToCart("103", 20);
        CarActivity cart = cart(d, 1);
        // The cart opened from details shows its back button, unlike the shop tab's cart.
        assertEquals(View.VISIBLE, cart.findViewById(R.id.titleLeft).getVisibility());
        click(cart, R.id.imageView_xuanze_shoping);
        click(cart, R.id.button_lijigou_mai);
        ShopConfirmInfoActivity confirm = next(cart, ShopConfirmInfoActivity.class);
        // The test waits on the total, since the confirm screen fills from a server reply.
        waitFor(() -> "¥100.00".equals(text(confirm, R.id.tv_total)));
        // The default address (the last one saved as default) comes first.
        assertEquals("李四", text(confirm, R.id.tv_name));
        click(confirm, R.id.click_address);
        RecyclerView rv = dialog().findViewById(R.id.rv_address);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // Picking the dialog's first row switches the consignee and address line to 张三's.
        click(row(rv, 0), R.id.click_item);
        assertEquals("张三", text(confirm, R.id.tv_name));
        assertEquals("浙江省杭州市西湖区北山街道1号", text(confirm, R.id.tv_adress));

        click(confirm, R.id.click_coupon);
        ListView coupons = dialog().findViewById(R.id.lv_coupons);
        // Only one coupon is offered, because the T恤-only coupon does not apply to goods 103.
        assertEquals(1, coupons.getAdapter().getCount());
        click(row(coupons, 0), R.id.click_item);
        // The mall coupon takes 10 off 100, which gives ¥90.00.
        assertEquals("¥90.00", text(confirm, R.id.tv_order_amount));

        ShopSelectPayActivity pay = submit(confirm);
        assertEquals("¥90.00", text(pay, R.id.tv_paymoney));
        JsonObject order = lastOrder();
        assertEquals("张三", order.get("consignee").getAsString());
        assertEquals("10.00", order.get("coupon_price").getAsString());
        // Placing the order left the server's cart empty.
        assertEquals(0, server.list("cart").size());
    }

    @Test
    public void buyNowMakesTheOrderOfThatGoods() {
        login();
        addAddress("张三", "北京市", "北京市", "东城区", "景山街道");
        // Buy-now skips the cart and confirms three of goods 102 directly.
        ShopConfirmInfoActivity confirm = buyNow("102", 3);
        assertEquals("张三", text(confirm, R.id.tv_name));
        // 3 × 9.90 = ¥29.70, with no coupon claimed in this test.
        assertEquals("¥29.70", text(confirm, R.id.tv_order_amount));
        type(confirm, R.id.et_note, "请周末送");
        ShopSelectPayActivity pay = submit(confirm);
        assertEquals("¥29.70", text(pay, R.id.tv_paymoney));
        JsonObject order = lastOrder();
        assertEquals("北京市", order.get("province").getAsString());
        assertEquals("3", order.getAsJsonArray("goods").get(0).getAsJsonObject().get("goods_num").getAsString());
        // The order is checked before any payment step, with pay_status stored as 0.
        assertEquals("0", order.get("pay_status").getAsString());
        assertEquals("请周末送", order.get("user_note").getAsString());
    }

    /** The order made last. */
    private JsonObject lastOrder() {
        // Takes the last element of shopOrders; this throws if no order was stored.
        return server.list("shopOrders").get(server.list("shopOrders").size() - 1).getAsJsonObject();
    }
}
