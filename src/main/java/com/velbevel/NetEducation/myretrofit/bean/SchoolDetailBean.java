package com.velbevel.NetEducation.myretrofit.bean;

/**
 * Reply of the server call that gives this bean its name.
 */
public class SchoolDetailBean extends BaseBean {
    public static class SchoolDetail {
        public String id;
        public String name;
        public String avatar;
        public String describe;
        /** The school's introduction. */
        public String info;
        public String score;
        /** "1" when the user follows the school. */
        public String isCollect;
        public String collectCount;
        public String courseCount;
        public String teacherCount;
    }
}
