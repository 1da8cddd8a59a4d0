package com.velbevel.NetEducation.myretrofit.bean;

import java.util.List;

/**
 * Reply of the server call that gives this bean its name.
 */
public class TeacherDetailBean extends BaseBean {
    /** A teacher; the school's teacher list holds these too, without the two lists. */
    public static class TeacherDetail {
        public String id;
        public String name;
        public String avatar;
        public String schoolName;
        /** The teacher's introduction. */
        public String info;
        public String courseCount;
        public String collectCount;
        /** "1" when the user follows the teacher. */
        public String isCollect;
        /** The latest courses. */
        public List<CourseList> courseList;
        /** The latest comments on the teacher's courses. */
        public List<CommentList> commentList;
    }

    /** A course of a teacher's or a school's list. */
    public static class CourseList {
        public String id;
        public String title;
        public String cover;
        public String price;
        public String studyCount;
        public String teacherName;
    }

    /** A comment on a course of a teacher's or a school's list. */
    public static class CommentList {
        public String id;
        public String nick;
        public String avatar;
        public String content;
        public String score;
        public String courseTitle;
    }
}
