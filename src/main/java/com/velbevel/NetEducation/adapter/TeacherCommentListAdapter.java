/*
 * Binds paged comment rows by handing each one to TeacherDetailsCommentAdapter.bind, so this list
 * and the details list fill item_comment the same way.
 */
package com.velbevel.NetEducation.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seition.cloud.pro.guxiao.R;
import com.velbevel.NetEducation.myretrofit.bean.TeacherDetailBean;

/**
 * Paged comment rows (on a teacher's or a school's courses).
 */
public class TeacherCommentListAdapter extends BaseQuickAdapter<TeacherDetailBean.CommentList, BaseViewHolder> {

    public TeacherCommentListAdapter() {
        super(R.layout.item_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherDetailBean.CommentList item) {
        // Changes to how a comment row is filled belong in that shared bind.
        TeacherDetailsCommentAdapter.bind(helper.itemView, item);
    }
}
