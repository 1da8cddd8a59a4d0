package com.velbevel.NetEducation.myretrofit.bean;

/**
 * Reply of shop/cartList: the user's cart rows.
 */
public class ShopCartListBean extends BaseBean {
    public static class ShopCartList {
        public String cart_id;
        public String goods_id;
        public String goods_name;
        public String original_img;
        public String spec_key_name;
        public String shop_price;
        public String goods_num;
        /** Checked on the cart screen; not sent by the server. */
        public boolean isCheck;

        public String getCart_id() {
            return cart_id;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }
    }
}
