package com.velbevel.NetEducation.myretrofit.bean;

/**
 * Reply of user/learnList: the user's learn records, newest first.
 */
public class UserLearnListBean extends BaseBean {
    public static class UserLearn {
        public String id;
        public String courseId;
        public String title;
        public String imgUrl;
        public String sectionTitle;
        public String ctime;
    }
}
