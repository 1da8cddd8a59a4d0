package com.velbevel.NetEducation.myretrofit.bean;

/**
 * Reply of course/detail.
 */
public class CourseDetailBean extends BaseBean {
    public static class CourseDetail {
        public String title;
        /** How many people learn the course. */
        public String count;
        /** The intro, HTML. */
        public String introduce;
        /** The course's score, as its reviews rate it. */
        public String score;
        /** "1" when the logged-in user has bought the whole course. */
        public String isJoin;
        public Teacher teacher;
    }

    public static class Teacher {
        public String avatar;
        public String name;
        public String courseCount;
        public String collectCount;
        public String describe;
    }
}
