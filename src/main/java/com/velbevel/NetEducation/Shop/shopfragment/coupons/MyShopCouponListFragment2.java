/*
 * Used-coupons tab: MyShopCouponListFragment1's request with type "2", with the rows shown through
 * ShopUserCouponListAdapter1 instead of the base adapter.
 */
package com.velbevel.NetEducation.Shop.shopfragment.coupons;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.Shop.shopadapter.ShopUserCouponListAdapter1;

/**
 * 我的商城优惠券: 已使用.
 */
public class MyShopCouponListFragment2 extends MyShopCouponListFragment1 {
    @Override
    protected String getType() {
        return "2";
    }

    @NonNull
    @Override
    public BaseQuickAdapter getBaseAdapter() {
        return new ShopUserCouponListAdapter1();
    }
}
