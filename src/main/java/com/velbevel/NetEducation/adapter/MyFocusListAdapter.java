/*
 * Binds followed teachers and schools into the shared item_mylist row; the row and its right-hand
 * label are both child-click targets, so the screen tells opening from unfollowing by view id.
 */
package com.velbevel.NetEducation.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.myretrofit.bean.UserFollowListBean;
import com.seition.cloud.pro.guxiao.R;

/**
 * 关注: a followed teacher or school; tv_right is its 取消关注.
 */
public class MyFocusListAdapter extends BaseQuickAdapter<UserFollowListBean.UserFollow, BaseViewHolder> {

    public MyFocusListAdapter() {
        super(R.layout.item_mylist);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserFollowListBean.UserFollow item) {
        helper.addOnClickListener(R.id.click_item);
        helper.addOnClickListener(R.id.tv_right);
        helper.setText(R.id.tv_title, item.name);
        helper.setText(R.id.tv_text1, item.describe);
        // The label is fixed text, so every row offers the same action.
        helper.setText(R.id.tv_right, "取消关注");
        Glide.with(mContext).load(item.avatar).into((ImageView) helper.getView(R.id.iv_img));
    }
}
