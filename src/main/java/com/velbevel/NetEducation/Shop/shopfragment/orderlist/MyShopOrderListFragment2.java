/*
 * MyShopOrderListFragment1's order list, asking only for state "1".
 */
package com.velbevel.NetEducation.Shop.shopfragment.orderlist;

/**
 * 商城订单: 待支付.
 */
public class MyShopOrderListFragment2 extends MyShopOrderListFragment1 {
    @Override
    protected String getType() {
        return "1";
    }
}
