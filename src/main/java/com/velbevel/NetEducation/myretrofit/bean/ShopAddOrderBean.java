package com.velbevel.NetEducation.myretrofit.bean;

/**
 * Reply of shop/addOrder: the order made, to be paid.
 */
public class ShopAddOrderBean extends BaseBean {
    public static class ShopAddOrder {
        public String order_sn;
        public String order_amount;
    }
}
