/*
 * Shows a school's comments as a paged list. getInstance stores the school id in the arguments,
 * and initData sends it as school_id with currentPage through MyPresenter. The presenter calls
 * back onSuccess, which hands the reply to PageUtil.show and moves currentPage on for the next
 * load.
 */
package com.velbevel.NetEducation.fragment.school;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seition.cloud.pro.guxiao.R;
import com.velbevel.NetEducation.Constant;
import com.velbevel.NetEducation.adapter.TeacherCommentListAdapter;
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
 * SchoolCommentFragment(机构评价: the comments on its courses), page by page from school/commentList.
 */
public class SchoolCommentFragment extends BaseRecyclerFragment implements BaseView {
    private MyPresenter myPresenter = new MyPresenter(this);

    /**
     * The id must be set here, because initData reads it back from the arguments with no null
     * check.
     */
    public static SchoolCommentFragment getInstance(String id) {
        SchoolCommentFragment fragment = new SchoolCommentFragment();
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
        return new TeacherCommentListAdapter();
    }

    @Override
    protected void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("school_id", getArguments().getString("id"));
        map.put("page", currentPage);
        myPresenter.schoolcommentList(map);
    }

    /**
     * Comment rows open nothing, so taps on them are ignored.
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
        // The cast has no type check, so a reply that is not a BaseBean throws here.
        BaseBean bean = (BaseBean) entry;
        if (bean.getCode().equals("200")) {
            // currentPage grows only when PageUtil.show returns true; otherwise the next load asks
            // for the same page again. The last argument is true only while refreshState is
            // STATE_REFRESH.
            if (PageUtil.show(mAdapter, bean, TeacherDetailBean.CommentList.class, refreshState == Constant.RefreshState.STATE_REFRESH)) {
                currentPage++;
            }
        } else {
            ToolUtil.showTip(bean.getMsg());
        }
    }

    /**
     * A failed request changes nothing: no tip is shown and currentPage stays, so the next load
     * repeats the page.
     */
    @Override
    public void onFailed(String error) {

    }
}
