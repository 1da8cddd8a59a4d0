package com.velbevel.NetEducation.myretrofit.bean;

/**
 * Reply of course/judgelist: one page of the course's reviews.
 */
public class CourseJudgelistBean extends BaseBean {
    public static class CourseJudgelist {
        public String nick;
        public String avatar;
        public String score;
        public String content;
        public String ctime;
    }
}
