package com.velbevel.NetEducation.fragment.coupons;

/**
 * 已使用: the user's used course coupons.
 */
public class MyCouponListFragment2 extends MyCouponListFragment1 {

    @Override
    protected String getStatus() {
        return "2";
    }
}
