package com.velbevel.NetEducation.myretrofit.bean;

import java.io.Serializable;

/**
 * Reply of join/balace: the course order paid from the balance.
 */
public class JoinBalaceBean extends BaseBean {
    public static class JoinBalace implements Serializable {
        public JoinInfoBean.CourseInfo courseInfo;
        public JoinInfoBean.Order joinInfo;
    }
}
