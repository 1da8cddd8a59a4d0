package com.velbevel.NetEducation.Shop;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velbevel.NetEducation.Shop.shopactivity.CarActivity;
import com.velbevel.NetEducation.Shop.shopactivity.GoodsDetailsActivity;
import com.velbevel.NetEducation.Shop.shopactivity.ShopConfirmInfoActivity;
import com.velbevel.NetEducation.Shop.shopactivity.ShopSelectPayActivity;
import com.seition.cloud.pro.guxiao.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CheckoutTest extends ShopTest {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The cart opened from the details' 购物车 entry, once it lists count rows. */
    private CarActivity cart(GoodsDetailsActivity from, int count) {
        click(from, R.id.shoucang);
        CarActivity cart = follow(from);
        ListView lv = cart.findViewById(R.id.listView_shop_care);
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == count);
        return cart;
    }

    @Test
    public void cartTotalsFollowTheChecksAndDeleteRemovesChecked() {
        login();
        addToCart("102", 2);
        GoodsDetailsActivity d = addToCart("103", 1);
        CarActivity cart = cart(d, 2);
        ListView lv = cart.findViewById(R.id.listView_shop_care);
        click(cart, R.id.button_lijigou_mai);
        waitForToast("没有选择货物哟");
        click(cart, R.id.imageView_xuanze_shoping);
        assertEquals("￥24.80", text(cart, R.id.textView_total_money));
        click(row(lv, 0), R.id.cb_check);
        assertEquals("￥5.00", text(cart, R.id.textView_total_money));
        assertFalse(((CheckBox) cart.findViewById(R.id.imageView_xuanze_shoping)).isChecked());
        click(row(lv, 0), R.id.cb_check);
        assertTrue(((CheckBox) cart.findViewById(R.id.imageView_xuanze_shoping)).isChecked());

        // Edit: delete the first row only.
        click(row(lv, 1), R.id.cb_check);
        click(cart, R.id.bianji);
        assertEquals("删除", text(cart, R.id.button_lijigou_mai));
        click(cart, R.id.button_lijigou_mai);
        click(dialog().findViewById(R.id.tv_confirm));
        waitFor(() -> lv.getAdapter().getCount() == 1);
        assertEquals(1, server.list("cart").size());
        assertEquals("103", server.list("cart").get(0).getAsJsonObject().get("goods_id").getAsString());
    }

    @Test
    public void checkoutFromCartUsesTheChosenAddressAndCoupon() {
        login();
        addAddress("张三", "浙江省", "杭州市", "西湖区", "北山街道");
        addAddress("李四", "广东省", "广州市", "天河区", "石牌街道");
        claimCoupon("1");
        claimCoupon("2");
        GoodsDetailsActivity d = addToCart("103", 20);
        CarActivity cart = cart(d, 1);
        click(cart, R.id.imageView_xuanze_shoping);
        click(cart, R.id.button_lijigou_mai);
        ShopConfirmInfoActivity confirm = follow(cart);
        waitFor(() -> "¥100.00".equals(text(confirm, R.id.tv_total)));
        // The default address (the last one saved as default) comes first.
        assertEquals("李四", text(confirm, R.id.tv_name));
        click(confirm, R.id.click_address);
        android.support.v7.widget.RecyclerView rv = dialog().findViewById(R.id.rv_address);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        click(row(rv, 0), R.id.click_item);
        assertEquals("张三", text(confirm, R.id.tv_name));
        assertEquals("浙江省杭州市西湖区北山街道1号", text(confirm, R.id.tv_adress));

        click(confirm, R.id.click_coupon);
        ListView coupons = dialog().findViewById(R.id.lv_coupons);
        assertEquals(1, coupons.getAdapter().getCount());
        click(row(coupons, 0), R.id.click_item);
        assertEquals("¥90.00", text(confirm, R.id.tv_order_amount));

        ShopSelectPayActivity pay = submit(confirm);
        assertEquals("¥90.00", text(pay, R.id.tv_paymoney));
        JsonObject order = server.list("shopOrders").get(0).getAsJsonObject();
        assertEquals("张三", order.get("consignee").getAsString());
        assertEquals("10.00", order.get("coupon_price").getAsString());
        assertEquals(0, server.list("cart").size());
    }

    @Test
    public void buyNowMakesTheOrderOfThatGoods() {
        login();
        addAddress("张三", "北京市", "北京市", "东城区", "景山街道");
        ShopConfirmInfoActivity confirm = buyNow("102", 3);
        assertEquals("张三", text(confirm, R.id.tv_name));
        assertEquals("¥29.70", text(confirm, R.id.tv_order_amount));
        ShopSelectPayActivity pay = submit(confirm);
        assertEquals("¥29.70", text(pay, R.id.tv_paymoney));
        JsonObject order = server.list("shopOrders").get(0).getAsJsonObject();
        assertEquals("北京市", order.get("province").getAsString());
        assertEquals("3", order.getAsJsonArray("goods").get(0).getAsJsonObject().get("goods_num").getAsString());
        assertEquals("0", order.get("pay_status").getAsString());
    }
}
