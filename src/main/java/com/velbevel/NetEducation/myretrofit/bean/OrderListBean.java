package com.velbevel.NetEducation.myretrofit.bean;

/**
 * Reply of order/list: the user's course orders, each an OrderDetailBean.OrderDetail.
 */
public class OrderListBean extends BaseBean {
}
