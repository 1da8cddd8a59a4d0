/*
 * Binds each promoted user into item_myextend, starting from an empty list the screen fills later.
 * Both count labels are registered as child-click targets, so the screen tells which one was
 * tapped by its view id.
 */
package com.velbevel.NetEducation.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seition.cloud.pro.guxiao.R;
import com.velbevel.NetEducation.myretrofit.bean.ExtendMyExtendListBean;

import java.util.ArrayList;

/**
 * Rows of the promoted users: avatar and name, then tv_extenduser (the users this one brought in) and
 * tv_extendorders (this one's orders), both child clicks.
 */
public class MyExtendListAdapter extends BaseQuickAdapter<ExtendMyExtendListBean.ExtendMyExtendList, BaseViewHolder> {

    public MyExtendListAdapter() {
        super(R.layout.item_myextend, new ArrayList<ExtendMyExtendListBean.ExtendMyExtendList>());
    }

    @Override
    protected void convert(BaseViewHolder helper, ExtendMyExtendListBean.ExtendMyExtendList item) {
        helper.addOnClickListener(R.id.tv_extenduser);
        helper.addOnClickListener(R.id.tv_extendorders);
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_extenduser, "推广的人 " + item.extend_user);
        helper.setText(R.id.tv_extendorders, "推广订单 " + item.extend_orders);
        // When the avatar fails to load, the touxiang drawable is shown instead.
        Glide.with(mContext).load(item.avatar).apply(new RequestOptions().error(R.drawable.touxiang))
                .into((ImageView) helper.getView(R.id.iv_head));
    }
}
