/*
 * Shows the user's shop coupons as three pages, unused, used and expired, on the pager set up by
 * CommonBasePagerActivity. initFragmentList builds one fragment per page and getPagerAdapter wraps
 * that list. The fragment order must therefore match the title order in getmTitles.
 */
package com.velbevel.NetEducation.Shop.shopactivity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.velbevel.NetEducation.Shop.shopfragment.coupons.MyShopCouponListFragment1;
import com.velbevel.NetEducation.Shop.shopfragment.coupons.MyShopCouponListFragment2;
import com.velbevel.NetEducation.Shop.shopfragment.coupons.MyShopCouponListFragment3;
import com.velbevel.NetEducation.base.BasePageFragmentAdapter;
import com.velbevel.NetEducation.base.CommonBasePagerActivity;
import com.seition.cloud.pro.guxiao.R;

import java.util.ArrayList;
import java.util.List;

public class ShopUserCouponListActivity extends CommonBasePagerActivity {
    private List<String> data;
    private List<Fragment> list;

    @Override
    protected String getContent() {
        return "优惠券";
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_myorderlist;
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initFragmentList() {
        // list stays null until this runs, and getPagerAdapter passes it on as is, so this must
        // run before the adapter is requested.
        list = new ArrayList<>();
        list.add(new MyShopCouponListFragment1());
        list.add(new MyShopCouponListFragment2());
        list.add(new MyShopCouponListFragment3());

    }

    @Override
    protected BasePageFragmentAdapter getPagerAdapter() {
        return new BasePageFragmentAdapter(getSupportFragmentManager(), ShopUserCouponListActivity.this, list) {
        };
    }

    @Override
    protected String[] getmTitles() {
        // There are three titles, one for each fragment in list; the trailing comma adds no
        // element.
        return new String[]{"未使用", "已使用", "已过期",};
    }

    private String type;
}
