package com.velbevel.NetEducation.myretrofit.bean;

/**
 * Reply of shop/addAddress: the address added or edited.
 */
public class ShopAddAddressBean extends BaseBean {
    public static class ShopAddAddress {
        public String address_id;
    }
}
