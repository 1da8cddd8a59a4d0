package com.velbevel.NetEducation.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seition.cloud.pro.guxiao.R;
import com.velbevel.NetEducation.myretrofit.bean.TeacherDetailBean;

/**
 * Paged course rows (a teacher's or a school's courses); a tap on click_item goes to the screen.
 */
public class TeacherCourseListAdapter extends BaseQuickAdapter<TeacherDetailBean.CourseList, BaseViewHolder> {

    public TeacherCourseListAdapter() {
        super(R.layout.item_course);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherDetailBean.CourseList item) {
        TeacherDetailsCourseAdapter.bind(helper.itemView, item);
        helper.addOnClickListener(R.id.click_item);
    }
}
