package com.velbevel.NetEducation.myretrofit.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of join/info: the course order for what is bought (state "1" when it was free and is joined
 * already).
 */
public class JoinInfoBean extends BaseBean {
    public static class JoinInfo implements Serializable {
        public CourseInfo courseInfo;
        public Order joinInfo;
        /** The course coupons the order can use. */
        public List<Coupon> coupons;
    }

    public static class CourseInfo implements Serializable {
        public String title;
        /** "1" recorded, "2" live, "3" offline. */
        public String type;
        public String price;
        public String imgUrl;
    }

    public static class Order implements Serializable {
        public String order_sn;
        public String price;
        /** The claimed coupon used, if any. */
        public String couponId;
        public String coupon;
        public String money;
        /** "0" unpaid, "1" paid. */
        public String state;
    }

    public static class Coupon implements Serializable {
        public String id;
        public String name;
        public String money;
    }
}
