package com.velbevel.NetEducation.myretrofit.bean;

/**
 * Reply of user/followList: the teachers or schools the user follows.
 */
public class UserFollowListBean extends BaseBean {
    public static class UserFollow {
        public String id;
        public String name;
        public String avatar;
        public String describe;
    }
}
