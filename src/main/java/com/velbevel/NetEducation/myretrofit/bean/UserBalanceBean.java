package com.velbevel.NetEducation.myretrofit.bean;

/**
 * Reply of user/balance: the user's balance and the least amount a withdrawal may take.
 */
public class UserBalanceBean extends BaseBean {
    public static class UserBalance {
        public String balance;
        public String minWithdraw;
    }
}
