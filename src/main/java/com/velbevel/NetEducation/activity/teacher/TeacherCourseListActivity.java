/*
 * Pages through the courses of the teacher whose id comes as the "id" extra, on the grid-based
 * BaseGirdRecyclerActivity. Each resume restarts at page 1 in refresh state and calls initData,
 * which sends teacher_id and page to teachercourseList. onSuccess hands a 200 reply to
 * PageUtil.show to replace or append CourseList rows and moves currentPage on only when that
 * returns true. Tapping any child of a row opens CourseDetailsActivity with that course's id;
 * codes other than 200 only show the server message.
 */
package com.velbevel.NetEducation.activity.teacher;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seition.cloud.pro.guxiao.R;
import com.velbevel.NetEducation.Constant;
import com.velbevel.NetEducation.activity.course.CourseDetailsActivity;
import com.velbevel.NetEducation.adapter.TeacherCourseListAdapter;
import com.velbevel.NetEducation.base.BaseGirdRecyclerActivity;
import com.velbevel.NetEducation.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.myretrofit.bean.TeacherDetailBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.utils.PageUtil;
import com.velbevel.NetEducation.utils.ToolUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * TeacherCourseListActivity(老师课程): the teacher's courses, a tap opens the course's
 * details, page by page from teacher/courseList.
 */
public class TeacherCourseListActivity extends BaseGirdRecyclerActivity implements BaseView {
    private MyPresenter myPresenter = new MyPresenter(this);

    @Override
    protected String getContent() {
        return "老师课程";
    }

    @NonNull
    @Override
    public BaseQuickAdapter getMineAdapter() {
        return new TeacherCourseListAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting before initData makes the reply replace the grid rather than add to it.
        refreshState = Constant.RefreshState.STATE_REFRESH;
        currentPage = 1;
        initData();
    }

    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("teacher_id", getIntent().getStringExtra("id"));
        map.put("page", currentPage);
        myPresenter.teachercourseList(map);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // No view id check here, so any clickable child of a row opens the course.
        Intent intent = new Intent(this, CourseDetailsActivity.class);
        // The adapter's items are TeacherDetailBean.CourseList, the same class given to
        // PageUtil.show.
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
        BaseBean bean = (BaseBean) entry;
        if (bean.getCode().equals("200")) {
            // e.g. a load-more reply is appended, and currentPage moves from 2 to 3 only if
            // PageUtil.show returns true.
            if (PageUtil.show(mAdapter, bean, TeacherDetailBean.CourseList.class, refreshState == Constant.RefreshState.STATE_REFRESH)) {
                currentPage++;
            }
        } else {
            // There is no 999 branch here; every code other than 200 only shows the message.
            ToolUtil.showTip(bean.getMsg());
        }
    }

    @Override
    public void onFailed(String error) {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_baserecycle;
    }
}
