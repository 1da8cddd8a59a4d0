package com.velbevel.NetEducation.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seition.cloud.pro.guxiao.R;
import com.velbevel.NetEducation.myretrofit.bean.HomeOrganizationListBean;

/**
 * Rows of the school list: logo, name, description, score, course and follower counts. A tap on the
 * row (click_item) goes to the screen's onItemChildClick.
 */
public class SchoolListAdapter extends BaseQuickAdapter<HomeOrganizationListBean.HomeOrganizationList, BaseViewHolder> {

    public SchoolListAdapter() {
        super(R.layout.item_schoollist);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeOrganizationListBean.HomeOrganizationList item) {
        Glide.with(mContext).load(item.avatar).into((ImageView) helper.getView(R.id.iv_logo));
        helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_describe, item.describe)
                .setText(R.id.tv_count, "评分" + item.score + "  " + item.courseCount + "门课程  " + item.collectCount + "人关注")
                .addOnClickListener(R.id.click_item);
    }
}
