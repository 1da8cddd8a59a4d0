package com.velbevel.NetEducation.myretrofit.bean;

/**
 * Reply of extend/myExtend: the promotion totals.
 */
public class ExtendMyExtendBean extends BaseBean {
    public static class ExtendMyExtend {
        /** Amount of the promoted users' paid orders. */
        public String extend_all;
        /** Number of users brought in. */
        public String extend_user;
        /** Number of their paid orders. */
        public String extend_orders;
    }
}
