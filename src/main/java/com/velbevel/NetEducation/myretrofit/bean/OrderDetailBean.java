package com.velbevel.NetEducation.myretrofit.bean;

/**
 * Reply of order/detail: one course order with its course.
 */
public class OrderDetailBean extends BaseBean {
    public static class OrderDetail {
        public String id;
        public String order_sn;
        public String courseId;
        public String title;
        public String type;
        public String imgUrl;
        public String price;
        public String coupon;
        public String money;
        /** "0" 待支付, "1" 已支付, "2" 已取消. */
        public String state;
        public String state_text;
        public String ctime;
    }
}
