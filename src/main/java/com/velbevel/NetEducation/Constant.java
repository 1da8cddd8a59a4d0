package com.velbevel.NetEducation;

/**
 * App-wide settings and shared state.
 */
public class Constant {
    /** Server address without a trailing slash; the system property "base.url" overrides the loopback default. */
    public static String Base_Url = System.getProperty("base.url", "http://127.0.0.1:8089");
    /** WeChat app id for payments and sharing. */
    public static String APP_ID = "wx0000000000000000";
    public static final String Share_APP_ID = APP_ID;
    /** Path of the share image saved on the device. */
    public static String IMG_PATH;
    /** Download progress of the update file, 0 to 100. */
    public static int Progress;
    /** Result of the last WeChat share: 1 sent, 0 cancelled, -1 failed, anything else none yet. */
    public static int WeChatShareState = -2;
    /** Result of the last WeChat payment: 0 paid, -1 failed, -2 cancelled, 1 none yet. */
    public static int resultcode = 1;

    public static class RefreshState {
        public static final int STATE_REFRESH = 0;
        public static final int STATE_LOAD_MORE = 1;
    }
}
