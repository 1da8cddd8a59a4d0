/*
 * Holds one address row as Gson reads it from shop/getAddressList, with every value a string. Each
 * field also has a setter that only assigns it, so a row can be built or changed on the device as
 * well as parsed. ShopReadyOrderBean uses this same class for the default address of an order
 * about to be made.
 */
package com.velbevel.NetEducation.myretrofit.bean;

/**
 * Reply of shop/getAddressList: the user's addresses, regions as ids; the *name fields are filled
 * on the device from the region file.
 */
public class ShopGetAddressListBean extends BaseBean {
    public static class ShopGetAddressList {
        public String address_id;
        public String consignee;
        public String mobile;
        /**
         * Region ids. Each pairs with the *name field of the same prefix below, e.g. province with
         * provincename and twon with twonname.
         */
        public String province;
        public String city;
        public String district;
        public String twon;
        public String address;
        /**
         * Kept as the server's string, not turned into a boolean.
         */
        public String is_default;
        public String provincename;
        public String cityname;
        public String districtname;
        public String twonname;

        /**
         * Setters do no checking: null or empty values are stored as given.
         */
        public void setAddress_id(String address_id) {
            this.address_id = address_id;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setTwon(String twon) {
            this.twon = twon;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }

        public void setProvincename(String provincename) {
            this.provincename = provincename;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        public void setDistrictname(String districtname) {
            this.districtname = districtname;
        }

        public void setTwonname(String twonname) {
            this.twonname = twonname;
        }
    }
}
