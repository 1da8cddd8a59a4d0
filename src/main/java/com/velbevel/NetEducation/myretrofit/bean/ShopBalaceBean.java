package com.velbevel.NetEducation.myretrofit.bean;

/**
 * Reply of shop/balace: the order paid from the balance and the balance left.
 */
public class ShopBalaceBean extends BaseBean {
    public static class ShopBalace {
        public String order_sn;
        public String balance;
    }
}
