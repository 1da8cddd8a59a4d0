/*
 * Shows the shop order list as a tabbed pager built on CommonBasePagerFragment, inside the
 * activity_myorderlist layout, under the heading "商城订单". initFragmentList fills five order-list
 * fragments, and getmTitles gives five labels; each label goes with the fragment at the same
 * position. getPagerAdapter passes the list field as it is, so it depends on initFragmentList
 * having filled it first.
 */
package com.velbevel.NetEducation.Shop.shopfragment.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.OnClick;

import com.velbevel.NetEducation.Shop.shopfragment.orderlist.MyShopOrderListFragment1;
import com.velbevel.NetEducation.Shop.shopfragment.orderlist.MyShopOrderListFragment2;
import com.velbevel.NetEducation.Shop.shopfragment.orderlist.MyShopOrderListFragment3;
import com.velbevel.NetEducation.Shop.shopfragment.orderlist.MyShopOrderListFragment4;
import com.velbevel.NetEducation.Shop.shopfragment.orderlist.MyShopOrderListFragment5;
import com.velbevel.NetEducation.base.BasePageFragmentAdapter;
import com.velbevel.NetEducation.base.CommonBasePagerFragment;
import com.seition.cloud.pro.guxiao.R;

import java.util.ArrayList;
import java.util.List;

public class ShopMainFragment3 extends CommonBasePagerFragment {
    /**
     * Null until initFragmentList runs.
     */
    private List<Fragment> list;
    private List<String> data;
    private String type;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }



    /**
     * Wired to titleLeft by ShopMainFragment3_ViewBinding; a click finishes the host activity.
     */
    @OnClick(R.id.titleLeft)
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.titleLeft) {
            getActivity().finish();


        }
    }


    @Override
    protected void initFragmentList() {
        list = new ArrayList<>();
        list.add(new MyShopOrderListFragment1());
        list.add(new MyShopOrderListFragment2());
        list.add(new MyShopOrderListFragment3());
        list.add(new MyShopOrderListFragment4());
        list.add(new MyShopOrderListFragment5());

    }

    @Override
    protected BasePageFragmentAdapter getPagerAdapter() {
        // The list is handed to BasePageFragmentAdapter along with the child fragment manager, so
        // the pages are nested in this fragment.
        return new BasePageFragmentAdapter(getChildFragmentManager(), getActivity(), list) {
        };
    }

    @Override
    protected String[] getmTitles() {
        // Title i labels fragment i, so the two arrays must stay the same length and in the same
        // order.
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
