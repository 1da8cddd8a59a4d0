package com.velbevel.NetEducation.myretrofit.bean;

/**
 * Reply of shop/couponList and home/couponList: the coupons that can be claimed.
 */
public class ShopCouponListBean extends BaseBean {
    public static class ListBean {
        public String id;
        public String name;
        public String money;
        public String condition;
        public String use_start_time;
        public String use_end_time;
    }
}
