/*
 * Maps the JSON of one shop order for Gson: the address, the money fields as strings, the
 * timestamps, the button flags, a StatusDetail and the goods rows. The outer class extends
 * OrderDetailBean, and MyPresenter.post takes only BaseBean subclasses, so OrderDetailBean must
 * itself be a BaseBean for shop/orderInfo to compile against this class.
 */
package com.velbevel.NetEducation.myretrofit.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of shop/orderInfo: one shop order with its goods, and "1"/"0" flags for the buttons its state
 * allows.
 */
public class ShopOrderInfoBean extends OrderDetailBean {
    public static class ShopOrderInfo {
        public String order_id;
        public String order_sn;
        public String consignee;
        public String mobile;
        public String province;
        public String city;
        public String district;
        public String twon;
        public String address;
        public String total_amount;
        public String shipping_price;
        public String coupon_price;
        public String credit_price;
        public String order_amount;
        public String pay_name;
        public String pay_status;
        public String create_time;
        public String pay_time;
        public String shipping_time;
        public String confirm_time;
        public String cancel_time;
        public String user_note;
        public String CancelBtn;
        public String PayBtn;
        public String ReceiveBtn;
        public String ReturnBtn;
        public String CancelReturnBtn;
        public String CommentBtn;
        public String DelBtn;
        /**
         * Gson matches the JSON key by field name here, capital letter included; renaming the
         * field would leave it null.
         */
        public StatusDetail OrderStatusDetail;
        public List<ShopOrderGoodsBean> shop_order_goods;
    }

    public static class StatusDetail {
        public String status_text;
        public String status_desc;
        public String new_status_time;
    }

    /**
     * Serializable so a goods row can go into an Intent or Bundle. ShopOrderListBean's goods rows
     * extend this class, so they are Serializable too.
     */
    public static class ShopOrderGoodsBean implements Serializable {
        public String rec_id;
        public String goods_id;
        public String goods_name;
        public String goods_num;
        public String goods_price;
        public String spec_key_name;
        public String original_img;
    }
}
