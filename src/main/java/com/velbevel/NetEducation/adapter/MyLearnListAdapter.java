/*
 * Binds learning records into item_mylist with the course title, the section title and the time,
 * and reports click_item taps to the screen as child clicks.
 */
package com.velbevel.NetEducation.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.myretrofit.bean.UserLearnListBean;
import com.seition.cloud.pro.guxiao.R;

/**
 * 学习记录: the course and section learnt, and when.
 */
public class MyLearnListAdapter extends BaseQuickAdapter<UserLearnListBean.UserLearn, BaseViewHolder> {

    public MyLearnListAdapter() {
        super(R.layout.item_mylist);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserLearnListBean.UserLearn item) {
        helper.addOnClickListener(R.id.click_item);
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_text1, item.sectionTitle);
        helper.setText(R.id.tv_text2, item.ctime);
        // Glide fills the cover asynchronously, using mContext from the adapter base class.
        Glide.with(mContext).load(item.imgUrl).into((ImageView) helper.getView(R.id.iv_img));
    }
}
