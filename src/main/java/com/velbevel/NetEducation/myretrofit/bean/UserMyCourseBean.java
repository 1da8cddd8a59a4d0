package com.velbevel.NetEducation.myretrofit.bean;

/**
 * Reply of user/myCourse: the courses the user bought.
 */
public class UserMyCourseBean extends BaseBean {
    public static class MyCourse {
        public String id;
        public String title;
        public String imgUrl;
        public String type;
        public String price;
        public String schoolName;
        public String teacherName;
    }
}
