/*
 * Checks the shop's 我的 tab, which openMine reaches through the main screen's shop tab and tab4.
 * Logged out, the panel infoly1 shows; logged in, the user panel infoly shows the user's role and
 * phone. The coupon test seeds the server's coupons and userCoupons lists directly. It then reads
 * the coupon screen's three pager pages for unused, used and expired coupons, plus one layout
 * measurement.
 */
package com.velbevel.NetEducation.Shop;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.JsonParser;
import com.velbevel.NetEducation.MainActivity;
import com.velbevel.NetEducation.Shop.shopactivity.MyAdressListActivity;
import com.velbevel.NetEducation.Shop.shopactivity.ShopMainActivity;
import com.velbevel.NetEducation.Shop.shopactivity.ShopUserCouponListActivity;
import com.seition.cloud.pro.guxiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopMineTest extends ShopTest {

    /** Opens 商城 from the start and its 我的 tab. */
    private ShopMainActivity openMine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_shop);
        // follow builds the started shop screen with the intent it was started with.
        ShopMainActivity shop = follow(main);
        click(shop, R.id.shop_tab4);
        return shop;
    }

    @Test
    public void mineShowsTheUserOrTheLoggedOutPanel() {
        ShopMainActivity out = openMine();
        waitFor(() -> out.findViewById(R.id.infoly1).getVisibility() == View.VISIBLE);
        // Before login, only the logged-out panel is shown.
        assertEquals(View.GONE, out.findViewById(R.id.infoly).getVisibility());

        login();
        // A new shop screen is opened after logging in.
        ShopMainActivity shop = openMine();
        View mine = shop.findViewById(R.id.infoly);
        waitFor(() -> mine.getVisibility() == View.VISIBLE);
        // texts joins the role label and the phone number with a line break.
        assertTrue(texts(mine).contains("推广员\n13800000001"));
        assertEquals(View.GONE, shop.findViewById(R.id.infoly1).getVisibility());
        click(shop, R.id.click_myorderlist);
        // Pins the screen this entry starts as it stands.
        assertEquals(MyAdressListActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void couponsAreListedByKind() {
        login();
        server.list("coupons").add(JsonParser.parseString("{id:'c1',type:'1',name:'满100减10',money:'10',condition:'100',use_start_time:'2020-01-01',use_end_time:'2099-12-31'}"));
        server.list("coupons").add(JsonParser.parseString("{id:'c2',type:'1',name:'满50减5',money:'5',condition:'50',use_start_time:'2020-01-01',use_end_time:'2099-12-31'}"));
        // c3's use period ended in 2000, so it counts as expired even though its user coupon u3
        // has status "0".
        server.list("coupons").add(JsonParser.parseString("{id:'c3',type:'1',name:'旧券',money:'3',condition:'30',use_start_time:'2000-01-01',use_end_time:'2000-12-31'}"));
        server.list("userCoupons").add(JsonParser.parseString("{id:'u1',userId:'1',coupon_id:'c1',status:'0'}"));
        // Status "1" marks u2 as used, which sends it to the second page.
        server.list("userCoupons").add(JsonParser.parseString("{id:'u2',userId:'1',coupon_id:'c2',status:'1'}"));
        server.list("userCoupons").add(JsonParser.parseString("{id:'u3',userId:'1',coupon_id:'c3',status:'0'}"));
        ShopMainActivity shop = openMine();
        click(shop, R.id.click_mycoupons);
        ShopUserCouponListActivity a = follow(shop);
        ViewPager pager = a.findViewById(R.id.viewPager);
        waitFor(() -> texts(pager).contains("满100减10"));
        // The first page lists only usable coupons, so the expired one is absent.
        assertFalse(texts(pager).contains("旧券"));
        // The hidden coupon2ly shares the 96dp place of coupon1ly: the title's column starts 12dp after it.
        frames();
        View column = (View) find(pager, "满100减10").getParent();
        // 96dp plus 12dp gives 108dp, converted to pixels by the screen density and rounded. At
        // density 2, for example, that is 216.
        assertEquals(Math.round(108 * a.getResources().getDisplayMetrics().density), column.getLeft());
        pager.setCurrentItem(1);
        // A used coupon row shows its name, its use period and "已使用".
        waitFor(() -> texts(pager).contains("满50减5\n2020-01-01~2099-12-31\n已使用"));
        pager.setCurrentItem(2);
        // The expired coupon appears on the third page with "已过期".
        waitFor(() -> texts(pager).contains("旧券\n2000-01-01~2000-12-31\n已过期"));
    }
}
