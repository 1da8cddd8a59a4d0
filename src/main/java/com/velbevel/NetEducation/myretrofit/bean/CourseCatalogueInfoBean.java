package com.velbevel.NetEducation.myretrofit.bean;

/**
 * Reply of course/catalogueInfo: what plays a section, demandInfo for a recorded one, liveInfo for a live one.
 */
public class CourseCatalogueInfoBean extends BaseBean {
    public static class CourseCatalogueInfo {
        public DemandInfo demandInfo;
        public LiveInfo liveInfo;
    }

    public static class DemandInfo {
        public String url;
    }

    public static class LiveInfo {
        /** "1" not started, "2" live now, "3" ended, "4" playback. */
        public String state;
        public String domain;
        public String account;
        public String pwd;
        public String join_pwd;
        public String nickname;
        public String number;
        public LivePlayback livePlayback;
    }

    public static class LivePlayback {
        public String url;
        public String id;
        public String number;
        public String token;
    }
}
