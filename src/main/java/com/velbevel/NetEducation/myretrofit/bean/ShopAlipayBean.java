package com.velbevel.NetEducation.myretrofit.bean;

/**
 * Reply of shop/alipay and join/alipay: the order string for Alipay's PayTask.
 */
public class ShopAlipayBean extends BaseBean {
    public static class ShopAlipay {
        public String alipay;
    }
}
