/*
 * Supplies the collect list's parts to MyCourseRowListActivity: the course-row adapter, the
 * usercollectList request that fetches a page, the class each row is parsed into, and the id a
 * tapped row opens.
 */
package com.velbevel.NetEducation.activity.personalcenter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.adapter.MyCourseListAdapter;
import com.velbevel.NetEducation.myretrofit.bean.UserMyCourseBean;

import java.util.Map;

/**
 * 我的收藏: the courses the user collected, page by page; a row opens the course.
 */
public class MyCollectListActivity extends MyCourseRowListActivity<UserMyCourseBean.MyCourse> {

    @Override
    protected String getContent() {
        return "我的收藏";
    }

    @NonNull
    @Override
    public BaseQuickAdapter getMineAdapter() {
        return new MyCourseListAdapter();
    }

    @Override
    protected void loadPage(Map<String, Object> map) {
        // The page parameters are passed on as given; usercollectList only picks which list is
        // fetched.
        myPresenter.usercollectList(map);
    }

    @Override
    protected Class<UserMyCourseBean.MyCourse> rowClass() {
        return UserMyCourseBean.MyCourse.class;
    }

    @Override
    protected String courseId(UserMyCourseBean.MyCourse row) {
        // The row's own id is used as the course id to open.
        return row.id;
    }
}
