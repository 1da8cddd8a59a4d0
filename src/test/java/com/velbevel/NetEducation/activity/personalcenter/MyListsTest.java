package com.velbevel.NetEducation.activity.personalcenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.velbevel.NetEducation.AppTest;
import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.seition.cloud.pro.guxiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The personal center's lists, against the server stand-in, as the seeded user 13800000001. */
public class MyListsTest extends AppTest {

    private void login() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_usertel)).setText("13800000001");
        ((EditText) a.findViewById(R.id.et_userpwd)).setText("123456");
        a.findViewById(R.id.click_login).performClick();
        waitFor(a::isFinishing);
    }

    private JsonObject row(String list, String... fields) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) {
            o.addProperty(fields[i], fields[i + 1]);
        }
        server.list(list).add(o);
        return o;
    }

    @Test
    public void couponsAreListedUnderTheirTabs() {
        row("coupons", "id", "91", "type", "2", "name", "机构满减券", "money", "10", "condition", "100", "use_start_time", "2020-01-01", "use_end_time", "2099-12-31");
        row("coupons", "id", "92", "type", "2", "name", "旧课程券", "money", "5", "condition", "50", "use_start_time", "2020-01-01", "use_end_time", "2020-12-31");
        row("coupons", "id", "93", "type", "1", "name", "商城券", "money", "8", "condition", "80", "use_start_time", "2020-01-01", "use_end_time", "2099-12-31");
        row("userCoupons", "id", "1", "userId", "1", "coupon_id", "91", "status", "0");
        row("userCoupons", "id", "2", "userId", "1", "coupon_id", "91", "status", "1");
        row("userCoupons", "id", "3", "userId", "1", "coupon_id", "92", "status", "0");
        row("userCoupons", "id", "4", "userId", "1", "coupon_id", "93", "status", "0");
        login();
        UserCouponListActivity a = Robolectric.buildActivity(UserCouponListActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.viewPager);
        String[] shown = new String[3];
        for (int tab = 0; tab < 3; tab++) {
            pager.setCurrentItem(tab);
            Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
            waitFor(() -> f.getView() != null && texts(f.getView()).contains("¥"));
            shown[tab] = texts(f.getView());
        }
        assertTrue(shown[0].contains("机构满减券") && shown[0].contains("满100元可用"));
        assertFalse(shown[0].contains("旧课程券") || shown[0].contains("商城券"));
        assertTrue(shown[1].contains("机构满减券") && !shown[1].contains("旧课程券"));
        assertTrue(shown[2].contains("旧课程券") && !shown[2].contains("机构满减券"));
    }
}
