/*
 * Expired-coupons tab: MyShopCouponListFragment1's request with type "3", with the rows shown
 * through ShopUserCouponListAdapter2 instead of the base adapter.
 */
package com.velbevel.NetEducation.Shop.shopfragment.coupons;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.Shop.shopadapter.ShopUserCouponListAdapter2;

/**
 * 我的商城优惠券: 已过期.
 */
public class MyShopCouponListFragment3 extends MyShopCouponListFragment1 {
    @Override
    protected String getType() {
        return "3";
    }

    @NonNull
    @Override
    public BaseQuickAdapter getBaseAdapter() {
        return new ShopUserCouponListAdapter2();
    }
}
