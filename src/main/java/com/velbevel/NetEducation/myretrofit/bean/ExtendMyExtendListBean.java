package com.velbevel.NetEducation.myretrofit.bean;

/**
 * Reply of extend/myExtendList: a page of the users a promoter brought in.
 */
public class ExtendMyExtendListBean extends BaseBean {
    public static class ExtendMyExtendList {
        public String id;
        /** The user's name. */
        public String title;
        public String avatar;
        /** Number of users this user brought in. */
        public String extend_user;
        /** Number of this user's paid orders. */
        public String extend_orders;
    }
}
