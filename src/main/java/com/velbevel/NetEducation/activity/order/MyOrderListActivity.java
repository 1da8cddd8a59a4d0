package com.velbevel.NetEducation.activity.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.velbevel.NetEducation.base.BasePageFragmentAdapter;
import com.velbevel.NetEducation.base.CommonBasePagerActivity;
import com.velbevel.NetEducation.fragment.order.MyOrderListFragment;
import com.seition.cloud.pro.guxiao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单: the user's course orders under 全部, 待支付 and 已支付.
 */
public class MyOrderListActivity extends CommonBasePagerActivity {
    private List<Fragment> list;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "page" extra picks the starting tab: 0 全部, 1 待支付.
        viewPager.setCurrentItem(getIntent().getIntExtra("page", 0));
    }

    @Override
    protected void initFragmentList() {
        // The order must match getmTitles; each fragment lists the orders in one state ("" all).
        list = new ArrayList<>();
        list.add(MyOrderListFragment.getInstance(""));
        list.add(MyOrderListFragment.getInstance("0"));
        list.add(MyOrderListFragment.getInstance("1"));
    }

    @Override
    protected BasePageFragmentAdapter getPagerAdapter() {
        return new BasePageFragmentAdapter(getSupportFragmentManager(), this, list) {
        };
    }

    @Override
    protected String[] getmTitles() {
        return new String[]{"全部", "待支付", "已支付"};
    }

    @Override
    protected String getContent() {
        return "我的订单";
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_myorderlist;
    }
}
