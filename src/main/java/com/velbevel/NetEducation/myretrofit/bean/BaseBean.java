package com.velbevel.NetEducation.myretrofit.bean;

import java.io.Serializable;

/**
 * A server reply: code ("200" success, "999" not logged in), message and the encoded data.
 */
public class BaseBean implements Serializable {
    private String code;
    private String msg;
    private String data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
