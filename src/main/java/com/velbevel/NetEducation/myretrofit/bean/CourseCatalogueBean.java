package com.velbevel.NetEducation.myretrofit.bean;

import java.util.List;

/**
 * Reply of course/catalogue: the course's chapters, each with its sections.
 */
public class CourseCatalogueBean extends BaseBean {
    public static class CourseCatalogue {
        public String chapterTitle;
        public List<Section> section;
    }

    public static class Section {
        public String id;
        public String title;
        /** "1" video, "3" web page, "4" live. */
        public String section_type;
        /** "2" when the section asks for the password before it opens. */
        public String type;
        /** Price of the section alone: "" not sold alone, "0" free. */
        public String price;
        /** "1" when the user has bought the course or this section, else "". */
        public String isJoin;
    }
}
