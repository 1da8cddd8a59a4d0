/*
 * Lists a school's courses two to a row, and a tap opens a course's details. The school id goes
 * from getInstance's arguments into initData as school_id, together with currentPage.
 * MyPresenter's reply lands in onSuccess, where PageUtil.show fills the adapter and currentPage
 * advances when it reports success. The layout, the adapter field and the paging state come from
 * BaseRecyclerFragment.
 */
package com.velbevel.NetEducation.fragment.school;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seition.cloud.pro.guxiao.R;
import com.velbevel.NetEducation.Constant;
import com.velbevel.NetEducation.activity.course.CourseDetailsActivity;
import com.velbevel.NetEducation.adapter.TeacherCourseListAdapter;
import com.velbevel.NetEducation.base.BaseRecyclerFragment;
import com.velbevel.NetEducation.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.myretrofit.bean.TeacherDetailBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.utils.PageUtil;
import com.velbevel.NetEducation.utils.ToolUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * SchoolCourseFragment(机构课程: its courses, a tap opens the course's details), page by page from
 * school/courseList.
 */
public class SchoolCourseFragment extends BaseRecyclerFragment implements BaseView {
    private MyPresenter myPresenter = new MyPresenter(this);

    public static SchoolCourseFragment getInstance(String id) {
        SchoolCourseFragment fragment = new SchoolCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_schoollist;
    }

    @NonNull
    @Override
    public BaseQuickAdapter getBaseAdapter() {
        return new TeacherCourseListAdapter();
    }

    /**
     * Two columns, so a page of 8 courses fills 4 rows.
     */
    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(getActivity(), 2);
    }

    @Override
    protected void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("school_id", getArguments().getString("id"));
        map.put("page", currentPage);
        myPresenter.schoolcourseList(map);
    }

    /**
     * Reacts to any child view the adapter reports, with no check of the view id. The item cast
     * must match TeacherDetailBean.CourseList, the class given to PageUtil.show, and its id is
     * passed as the extra "id".
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getActivity(), CourseDetailsActivity.class);
        intent.putExtra("id", ((TeacherDetailBean.CourseList) adapter.getItem(position)).id);
        startActivity(intent);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object entry) {
        // The cast is unchecked, so a reply that is not a BaseBean throws here.
        BaseBean bean = (BaseBean) entry;
        if (bean.getCode().equals("200")) {
            // On success currentPage grows by one, for example from 1 to 2, so the next initData
            // asks for page 2. When PageUtil.show returns false, currentPage stays where it is.
            if (PageUtil.show(mAdapter, bean, TeacherDetailBean.CourseList.class, refreshState == Constant.RefreshState.STATE_REFRESH)) {
                currentPage++;
            }
        } else {
            ToolUtil.showTip(bean.getMsg());
        }
    }

    /**
     * Failures are dropped without a tip and leave currentPage unchanged.
     */
    @Override
    public void onFailed(String error) {

    }
}
