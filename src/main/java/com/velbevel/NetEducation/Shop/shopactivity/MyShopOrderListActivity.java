/*
 * Shows the user's shop orders as five tabbed fragment pages inside CommonBasePagerActivity. The
 * base class calls initFragmentList, getPagerAdapter and getmTitles to build the pager. After
 * that, onCreate moves to the tab given by the "page" intent extra.
 */
package com.velbevel.NetEducation.Shop.shopactivity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.velbevel.NetEducation.Shop.shopfragment.orderlist.MyShopOrderListFragment1;
import com.velbevel.NetEducation.Shop.shopfragment.orderlist.MyShopOrderListFragment2;
import com.velbevel.NetEducation.Shop.shopfragment.orderlist.MyShopOrderListFragment3;
import com.velbevel.NetEducation.Shop.shopfragment.orderlist.MyShopOrderListFragment4;
import com.velbevel.NetEducation.Shop.shopfragment.orderlist.MyShopOrderListFragment5;
import com.velbevel.NetEducation.base.BasePageFragmentAdapter;
import com.velbevel.NetEducation.base.CommonBasePagerActivity;
import com.seition.cloud.pro.guxiao.R;

import java.util.ArrayList;
import java.util.List;

public class MyShopOrderListActivity extends CommonBasePagerActivity {
    private List<Fragment> list;
    private List<String> data;
    private String type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no "page" extra the first tab (index 0, all orders) opens; for example, passing 2
        // opens the third tab.
        int page = getIntent().getIntExtra("page", 0);
        // Depends on super.onCreate having already created viewPager and set its adapter.
        viewPager.setCurrentItem(page);
    }

    @Override
    protected void initFragmentList() {


        // The fragment order must match the title order in getmTitles, since position i pairs
        // fragment i with title i.
        list = new ArrayList<>();
        list.add(new MyShopOrderListFragment1());
        list.add(new MyShopOrderListFragment2());
        list.add(new MyShopOrderListFragment3());
        list.add(new MyShopOrderListFragment4());
        list.add(new MyShopOrderListFragment5());
    }


    @Override
    protected BasePageFragmentAdapter getPagerAdapter() {


        // Hands the fragment list built in initFragmentList to the adapter, so that list must
        // already be filled when this is called.
        return new BasePageFragmentAdapter(getSupportFragmentManager(), this, list) {
        };
    }

    @Override
    protected String[] getmTitles() {

        return new String[]{"全部", "待支付", "待收货", "已完成", "已评价"};
    }

    @Override
    protected String getContent() {
        return "商城订单";
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_myorderlist;
    }

}
