package com.velbevel.NetEducation.myretrofit.bean;

import java.util.List;

/**
 * Reply of shop/orderList: a page of the user's shop orders (data is a list of ShopOrderList).
 */
public class ShopOrderListBean extends BaseBean {
    public static class ShopOrderList {
        public String order_id;
        public String order_sn;
        public String order_amount;
        public String status_text;
        public String create_time;
        public List<ShopOrderGoodsBean> goods;
    }

    /** A goods row of an order; the same fields as the details' goods. */
    public static class ShopOrderGoodsBean extends ShopOrderInfoBean.ShopOrderGoodsBean {
    }
}
