/*
 * Shows the user's coupons as a three-tab pager. The fragments for unused, used and expired
 * coupons are paired with titles in the same order, and the activity supplies
 * CommonBasePagerActivity with the adapter, titles, the content string 优惠券 and the layout.
 */
package com.velbevel.NetEducation.activity.personalcenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.velbevel.NetEducation.base.BasePageFragmentAdapter;
import com.velbevel.NetEducation.base.CommonBasePagerActivity;
import com.velbevel.NetEducation.fragment.coupons.MyCouponListFragment1;
import com.velbevel.NetEducation.fragment.coupons.MyCouponListFragment2;
import com.velbevel.NetEducation.fragment.coupons.MyCouponListFragment3;
import com.seition.cloud.pro.guxiao.R;

import java.util.ArrayList;
import java.util.List;

public class UserCouponListActivity extends CommonBasePagerActivity {

    private List<Fragment> list;
    private String type;
    private List<String> data;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initFragmentList() {
        list = new ArrayList<>();
        list.add(new MyCouponListFragment1());
        list.add(new MyCouponListFragment2());
        list.add(new MyCouponListFragment3());
    }

    @Override
    protected BasePageFragmentAdapter getPagerAdapter() {
        // The adapter receives list, which stays null until initFragmentList has run.
        return new BasePageFragmentAdapter(getSupportFragmentManager(), this, list){};
    }

    @Override
    protected String[] getmTitles() {
        // Index-aligned with the fragments added in initFragmentList: unused, used, expired.
        return new String[]{"未使用","已使用","已过期"};
    }

    @Override
    protected String getContent() {
        return "优惠券";
    }

    @Override
    protected int setLayoutId() {
        // Reuses the order-list layout rather than a coupon-specific one.
        return R.layout.activity_myorderlist;
    }

}
