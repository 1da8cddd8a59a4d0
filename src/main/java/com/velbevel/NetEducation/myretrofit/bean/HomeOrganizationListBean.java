package com.velbevel.NetEducation.myretrofit.bean;

/**
 * Reply of the server call that gives this bean its name.
 */
public class HomeOrganizationListBean extends BaseBean {
    /** One school of the list. */
    public static class HomeOrganizationList {
        public String id;
        public String name;
        public String avatar;
        public String describe;
        public String score;
        public String courseCount;
        public String collectCount;
    }
}
