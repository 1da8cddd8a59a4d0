/*
 * Binds course orders into item_mylist with title, amount, time and the server's state text, and
 * reports click_item taps to the screen as child clicks.
 */
package com.velbevel.NetEducation.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.myretrofit.bean.OrderDetailBean;
import com.seition.cloud.pro.guxiao.R;

/**
 * 我的订单: a course order with its course, amount, time and state.
 */
public class MyOrderListAdapter extends BaseQuickAdapter<OrderDetailBean.OrderDetail, BaseViewHolder> {

    public MyOrderListAdapter() {
        super(R.layout.item_mylist);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean.OrderDetail item) {
        helper.addOnClickListener(R.id.click_item);
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_text1, "¥" + item.money);
        helper.setText(R.id.tv_text2, item.ctime);
        // state_text is shown as sent; this adapter maps no order states itself.
        helper.setText(R.id.tv_right, item.state_text);
        Glide.with(mContext).load(item.imgUrl).into((ImageView) helper.getView(R.id.iv_img));
    }
}
