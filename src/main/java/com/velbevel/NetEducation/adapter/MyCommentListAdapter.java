/*
 * Binds the user's own course comments into the shared item_mylist row and reports taps on
 * click_item to the screen as child clicks.
 */
package com.velbevel.NetEducation.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.myretrofit.bean.UserCommentListBean;
import com.seition.cloud.pro.guxiao.R;

/**
 * 评价: the course commented on, the comment, its score and time.
 */
public class MyCommentListAdapter extends BaseQuickAdapter<UserCommentListBean.UserComment, BaseViewHolder> {

    public MyCommentListAdapter() {
        super(R.layout.item_mylist);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCommentListBean.UserComment item) {
        helper.addOnClickListener(R.id.click_item);
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_text1, item.content);
        // Score and time share one line, for example score "4" gives "4分  " followed by the ctime
        // text.
        helper.setText(R.id.tv_text2, item.score + "分  " + item.ctime);
        Glide.with(mContext).load(item.imgUrl).into((ImageView) helper.getView(R.id.iv_img));
    }
}
