package com.velbevel.NetEducation.myretrofit.bean;

/**
 * Reply of user/balanceRecord: a page of the user's balance records.
 */
public class BalanceRecordBean extends BaseBean {
    public static class BalanceRecord {
        public String id;
        public String title;
        /** Signed amount, e.g. "+50.00" or "-20.00". */
        public String money;
        /** The balance after this record. */
        public String balance;
        /** Unix time in seconds. */
        public String ctime;
    }
}
