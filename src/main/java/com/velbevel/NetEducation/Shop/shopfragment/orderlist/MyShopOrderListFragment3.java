/*
 * MyShopOrderListFragment1's order list, asking only for state "2".
 */
package com.velbevel.NetEducation.Shop.shopfragment.orderlist;

/**
 * 商城订单: 待收货.
 */
public class MyShopOrderListFragment3 extends MyShopOrderListFragment1 {
    @Override
    protected String getType() {
        return "2";
    }
}
