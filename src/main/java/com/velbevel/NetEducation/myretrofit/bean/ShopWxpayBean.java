package com.velbevel.NetEducation.myretrofit.bean;

/**
 * Reply of shop/wxpay and join/wxpay: the fields of WeChat's PayReq.
 */
public class ShopWxpayBean extends BaseBean {
    public static class JoinWxpay {
        public String appid;
        public String partnerid;
        public String prepayid;
        public String packagevalue;
        public String noncestr;
        public String timestamp;
        public String sign;
    }
}
