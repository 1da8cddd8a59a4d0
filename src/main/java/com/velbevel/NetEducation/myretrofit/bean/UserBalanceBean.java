package com.velbevel.NetEducation.myretrofit.bean;

/**
 * Reply of the server call that gives this bean its name.
 */
public class UserBalanceBean extends BaseBean {
}
