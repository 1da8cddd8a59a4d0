/*
 * Binds a school's teachers into item_teacher rows: avatar loaded by Glide, name, and one count
 * line, with taps on click_item passed to the screen as child clicks.
 */
package com.velbevel.NetEducation.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seition.cloud.pro.guxiao.R;
import com.velbevel.NetEducation.myretrofit.bean.TeacherDetailBean;

/**
 * Paged rows of a school's teachers; a tap on click_item goes to the screen.
 */
public class SchoolTeacherListAdapter extends BaseQuickAdapter<TeacherDetailBean.TeacherDetail, BaseViewHolder> {

    public SchoolTeacherListAdapter() {
        super(R.layout.item_teacher);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherDetailBean.TeacherDetail item) {
        Glide.with(mContext).load(item.avatar).into((ImageView) helper.getView(R.id.iv_head));
        // The count line puts the course count first, for example 12 and 30 give "12门课程  30人关注".
        helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_count, item.courseCount + "门课程  " + item.collectCount + "人关注")
                .addOnClickListener(R.id.click_item);
    }
}
