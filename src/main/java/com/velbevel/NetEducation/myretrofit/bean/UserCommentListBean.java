package com.velbevel.NetEducation.myretrofit.bean;

/**
 * Reply of user/commentList: the user's course comments, newest first.
 */
public class UserCommentListBean extends BaseBean {
    public static class UserComment {
        public String id;
        public String courseId;
        public String title;
        public String imgUrl;
        public String content;
        public String score;
        public String ctime;
    }
}
