package com.velbevel.NetEducation.myretrofit.bean;

/**
 * Reply of user/collectList: the courses the user collected, each a UserMyCourseBean.MyCourse.
 */
public class UserCollectListBean extends BaseBean {
}
