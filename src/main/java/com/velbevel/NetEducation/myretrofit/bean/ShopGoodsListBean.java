package com.velbevel.NetEducation.myretrofit.bean;

/**
 * Reply of shop/goodsList: one page of goods of a category or group.
 */
public class ShopGoodsListBean extends BaseBean {
    public static class ShopGoodsList {
        public String goods_id;
        public String goods_name;
        public String original_img;
        public String shop_price;
        public String sales_sum;
    }
}
