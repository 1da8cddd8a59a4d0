/*
 * Supplies the hooks MyCourseRowListActivity needs for the comment list: the title, a
 * MyCommentListAdapter for rows, the presenter's usercommentList call for each page, the row class
 * PageUtil.show parses into, and the courseId a tapped row opens.
 */
package com.velbevel.NetEducation.activity.personalcenter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.adapter.MyCommentListAdapter;
import com.velbevel.NetEducation.myretrofit.bean.UserCommentListBean;

import java.util.Map;

/**
 * 我的评价: the user's course comments, newest first, page by page; a row opens the course.
 */
public class MyCommentListActivity extends MyCourseRowListActivity<UserCommentListBean.UserComment> {

    @Override
    protected String getContent() {
        return "我的评价";
    }

    @NonNull
    @Override
    public BaseQuickAdapter getMineAdapter() {
        return new MyCommentListAdapter();
    }

    @Override
    protected void loadPage(Map<String, Object> map) {
        // map already holds the page number put in by the base class's initData.
        myPresenter.usercommentList(map);
    }

    @Override
    protected Class<UserCommentListBean.UserComment> rowClass() {
        return UserCommentListBean.UserComment.class;
    }

    @Override
    protected String courseId(UserCommentListBean.UserComment row) {
        // Passed by the base class's onItemChildClick as the "id" extra for CourseDetailsActivity.
        return row.courseId;
    }
}
