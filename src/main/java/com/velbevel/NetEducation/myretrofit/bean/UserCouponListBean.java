package com.velbevel.NetEducation.myretrofit.bean;

/**
 * Reply of user/couponList: the user's course coupons in one state.
 */
public class UserCouponListBean extends BaseBean {
    public static class UserCouponList {
        public String id;
        public String name;
        public String money;
        public String condition;
        public String use_start_time;
        public String use_end_time;
    }
}
