package com.velbevel.NetEducation.myretrofit.bean;

/**
 * Reply of extend/getQRCode: the url of the QR image of the user's invitation link.
 */
public class ExtendGetQRCodeBean extends BaseBean {
    public static class ExtendGetQRCode {
        public String qrCode;
    }
}
