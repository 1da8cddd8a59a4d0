package com.velbevel.NetEducation.myretrofit.bean;

/**
 * Reply of home/upgrade: whether a newer version than the one sent exists, and whether it is a must.
 */
public class HomeUpgradeBean extends BaseBean {
    public static class HomeUpgrade {
        /** "1" when a newer version exists. */
        public String isUpgrade;
        /** "1" when the newer version must be installed. */
        public String isMust;
        public String tip;
        public String loadUrl;
    }
}
