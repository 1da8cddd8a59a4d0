package com.velbevel.NetEducation.myretrofit.bean;

/**
 * Reply of authority/infomation: the logged-in user's data.
 */
public class UserInfomationBean extends BaseBean {
    public static class UserInfomation {
        public String id;
        public String phone;
        public String nick;
        public String avatar;
        public String isSetPayPwd;
    }
}
