package com.velbevel.NetEducation.Shop;

import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.google.gson.JsonParser;
import com.velbevel.NetEducation.AppTest;
import com.velbevel.NetEducation.Shop.shopactivity.ShopUserCouponListActivity;
import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.seition.cloud.pro.guxiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertFalse;

public class ShopCouponTest extends AppTest {

    private void login() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_usertel)).setText("13800000001");
        ((EditText) a.findViewById(R.id.et_userpwd)).setText("123456");
        a.findViewById(R.id.click_login).performClick();
        waitFor(a::isFinishing);
    }

    @Test
    public void couponsAreListedByKind() {
        login();
        server.list("coupons").add(JsonParser.parseString("{id:'c1',type:'1',name:'满100减10',money:'10',condition:'100',use_start_time:'2020-01-01',use_end_time:'2099-12-31'}"));
        server.list("coupons").add(JsonParser.parseString("{id:'c2',type:'1',name:'满50减5',money:'5',condition:'50',use_start_time:'2020-01-01',use_end_time:'2099-12-31'}"));
        server.list("coupons").add(JsonParser.parseString("{id:'c3',type:'1',name:'旧券',money:'3',condition:'30',use_start_time:'2000-01-01',use_end_time:'2000-12-31'}"));
        server.list("userCoupons").add(JsonParser.parseString("{id:'u1',userId:'1',coupon_id:'c1',status:'0'}"));
        server.list("userCoupons").add(JsonParser.parseString("{id:'u2',userId:'1',coupon_id:'c2',status:'1'}"));
        server.list("userCoupons").add(JsonParser.parseString("{id:'u3',userId:'1',coupon_id:'c3',status:'0'}"));
        ShopUserCouponListActivity a = Robolectric.buildActivity(ShopUserCouponListActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.viewPager);
        waitFor(() -> texts(pager).contains("满100减10"));
        assertFalse(texts(pager).contains("旧券"));
        pager.setCurrentItem(1);
        waitFor(() -> texts(pager).contains("满50减5\n2020-01-01~2099-12-31\n已使用"));
        pager.setCurrentItem(2);
        waitFor(() -> texts(pager).contains("旧券\n2000-01-01~2000-12-31\n已过期"));
    }
}
