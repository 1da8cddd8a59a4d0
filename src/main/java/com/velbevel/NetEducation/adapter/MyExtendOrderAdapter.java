/*
 * Binds each order placed by a promoted user into item_myextendorder, starting from an empty list;
 * its rows register no click targets.
 */
package com.velbevel.NetEducation.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seition.cloud.pro.guxiao.R;
import com.velbevel.NetEducation.myretrofit.bean.ExtendMyExtendOrderBean;

import java.util.ArrayList;

/**
 * Rows of the promoted users' orders: what was bought, by whom, when, the order number and the amount.
 */
public class MyExtendOrderAdapter extends BaseQuickAdapter<ExtendMyExtendOrderBean.ExtendMyExtendOrder, BaseViewHolder> {

    public MyExtendOrderAdapter() {
        super(R.layout.item_myextendorder, new ArrayList<ExtendMyExtendOrderBean.ExtendMyExtendOrder>());
    }

    @Override
    protected void convert(BaseViewHolder helper, ExtendMyExtendOrderBean.ExtendMyExtendOrder item) {
        helper.setText(R.id.tv_title, item.title);
        // Buyer name and order time share one line, two spaces apart.
        helper.setText(R.id.tv_name, item.name + "  " + item.ctime);
        helper.setText(R.id.tv_ordersn, "订单号 " + item.order_sn);
        // money is shown as sent, with only a yuan sign put in front.
        helper.setText(R.id.tv_money, "¥" + item.money);
    }
}
