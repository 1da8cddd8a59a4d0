package com.velbevel.NetEducation.myretrofit.bean;

import java.util.List;

/**
 * Reply of shop/readyOrder: what an order would hold before it is made.
 */
public class ShopReadyOrderBean extends BaseBean {
    public static class ShopReadyOrder {
        /** The default address (names resolved), or null when the user has none. */
        public ShopGetAddressListBean.ShopGetAddressList address;
        public List<ShopCartListBean.ShopCartList> goods_list;
        public String total_amount;
        /** The user's coupons that this total can use. */
        public List<CouponListBean> coupon_list;
    }

    public static class CouponListBean {
        public String id;
        public String name;
        public String money;
        public String condition;
        public String use_start_time;
        public String use_end_time;
    }
}
