/*
 * MyShopOrderListFragment1's order list, asking only for state "4".
 */
package com.velbevel.NetEducation.Shop.shopfragment.orderlist;

/**
 * 商城订单: 已评价.
 */
public class MyShopOrderListFragment5 extends MyShopOrderListFragment1 {
    @Override
    protected String getType() {
        return "4";
    }
}
