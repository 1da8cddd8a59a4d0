/*
 * MyShopOrderListFragment1's order list, asking only for state "3".
 */
package com.velbevel.NetEducation.Shop.shopfragment.orderlist;

/**
 * 商城订单: 已完成.
 */
public class MyShopOrderListFragment4 extends MyShopOrderListFragment1 {
    @Override
    protected String getType() {
        return "3";
    }
}
