package com.velbevel.NetEducation.myretrofit.bean;

/**
 * Reply of home/configure: the pages and contact the app links to.
 */
public class HomeConfigureBean extends BaseBean {
    public static class Data {
        public String contact;
        public String helpUrl;
        public String aboutUrl;
        public String agreeUrl;
    }
}
