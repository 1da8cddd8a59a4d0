package com.velbevel.NetEducation.myretrofit.bean;

/**
 * Reply of extend/myExtendOrder: a page of the promoted users' paid orders.
 */
public class ExtendMyExtendOrderBean extends BaseBean {
    public static class ExtendMyExtendOrder {
        public String order_sn;
        public String title;
        public String money;
        public String ctime;
        /** The buyer's name. */
        public String name;
    }
}
