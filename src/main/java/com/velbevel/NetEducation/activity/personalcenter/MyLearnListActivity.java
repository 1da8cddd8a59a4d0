/*
 * Supplies the hooks MyCourseRowListActivity needs for the learning record list: the title, a
 * MyLearnListAdapter, the presenter's userlearnList call per page, the row class PageUtil.show
 * parses into, and the courseId a tapped row opens.
 */
package com.velbevel.NetEducation.activity.personalcenter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.adapter.MyLearnListAdapter;
import com.velbevel.NetEducation.myretrofit.bean.UserLearnListBean;

import java.util.Map;

/**
 * 学习记录: the sections the user learnt, newest first, page by page; a row opens the course.
 */
public class MyLearnListActivity extends MyCourseRowListActivity<UserLearnListBean.UserLearn> {

    @Override
    protected String getContent() {
        return "学习记录";
    }

    @NonNull
    @Override
    public BaseQuickAdapter getMineAdapter() {
        return new MyLearnListAdapter();
    }

    @Override
    protected void loadPage(Map<String, Object> map) {
        // map already carries the page number from the base class's initData.
        myPresenter.userlearnList(map);
    }

    @Override
    protected Class<UserLearnListBean.UserLearn> rowClass() {
        return UserLearnListBean.UserLearn.class;
    }

    @Override
    protected String courseId(UserLearnListBean.UserLearn row) {
        // A learnt section opens its whole course, not the section.
        return row.courseId;
    }
}
