package com.velbevel.NetEducation.fragment.coupons;

/**
 * 已过期: the user's course coupons past their end date, unused.
 */
public class MyCouponListFragment3 extends MyCouponListFragment1 {

    @Override
    protected String getStatus() {
        return "3";
    }
}
