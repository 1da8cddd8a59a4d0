package com.velbevel.NetEducation.myretrofit.bean;

/**
 * Reply of authority/login.
 */
public class LoginBean extends BaseBean {
    public static class Data {
        /** "1" when the user has set a pay password, else "0". */
        public String isSetPayPwd;
    }
}
