package com.velbevel.NetEducation.myretrofit.bean;

/**
 * Reply of shop/commentList: one page of a goods' comments.
 */
public class ShopCommentListBean extends BaseBean {
    public static class ShopCommentList {
        public String id;
        public String content;
        public String goods_rank;
        public String create_time;
        public UserBean user;
    }

    public static class UserBean {
        public String real_name;
    }
}
