package com.velbevel.NetEducation.myretrofit.bean;

/**
 * Reply of shop/myShopCouponList: the user's shop coupons of one kind (data is a list of
 * ShopMyShopCouponList).
 */
public class ShopMyShopCouponListBean extends BaseBean {
    public static class ShopMyShopCouponList {
        public String id;
        public String name;
        public String money;
        public String condition;
        public String use_start_time;
        public String use_end_time;
    }
}
