/*
 * Pages through the comments for the teacher whose id arrives as the "id" extra. Each resume
 * resets to page 1 in refresh state and calls initData, which sends teacher_id and page to the
 * presenter's teachercommentList. onSuccess hands a 200 reply to PageUtil.show, which replaces or
 * appends CommentList rows and decides whether currentPage moves on. Other codes only show the
 * server message, and taps on rows do nothing.
 */
package com.velbevel.NetEducation.activity.teacher;

import android.support.annotation.NonNull;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seition.cloud.pro.guxiao.R;
import com.velbevel.NetEducation.Constant;
import com.velbevel.NetEducation.adapter.TeacherCommentListAdapter;
import com.velbevel.NetEducation.base.BaseRecyclerActivity;
import com.velbevel.NetEducation.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.myretrofit.bean.TeacherDetailBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.utils.PageUtil;
import com.velbevel.NetEducation.utils.ToolUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * TeacherCommentListActivity(老师评价): the comments on the teacher's courses, page by page from
 * teacher/commentList.
 */
public class TeacherCommentListActivity extends BaseRecyclerActivity implements BaseView {
    private MyPresenter myPresenter = new MyPresenter(this);

    @Override
    protected String getContent() {
        return "老师评价";
    }

    @NonNull
    @Override
    public BaseQuickAdapter getMineAdapter() {
        return new TeacherCommentListAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting before initData makes the reply replace the list, so coming back shows fresh
        // comments.
        refreshState = Constant.RefreshState.STATE_REFRESH;
        currentPage = 1;
        initData();
    }

    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("teacher_id", getIntent().getStringExtra("id"));
        map.put("page", currentPage);
        myPresenter.teachercommentList(map);
    }

    /**
     * Taps on row children are ignored.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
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
            // e.g. on resume, page 1 replaces the list and, if PageUtil.show returns true, the
            // next load asks for page 2.
            if (PageUtil.show(mAdapter, bean, TeacherDetailBean.CommentList.class, refreshState == Constant.RefreshState.STATE_REFRESH)) {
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
        // Uses the same plain list layout as the other paged screens.
        return R.layout.activity_baserecycle;
    }
}
