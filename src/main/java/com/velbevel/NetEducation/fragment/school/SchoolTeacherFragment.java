/*
 * Lists a school's teachers as a paged list, and a tap opens a teacher's details. getInstance
 * keeps the school id in the arguments, and initData sends it as school_id with currentPage
 * through MyPresenter. The reply comes back to onSuccess, where PageUtil.show fills the inherited
 * adapter, and currentPage advances only when that call returns true.
 */
package com.velbevel.NetEducation.fragment.school;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seition.cloud.pro.guxiao.R;
import com.velbevel.NetEducation.Constant;
import com.velbevel.NetEducation.activity.teacher.TeacherDetailsActivity1;
import com.velbevel.NetEducation.adapter.SchoolTeacherListAdapter;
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
 * SchoolTeacherFragment(机构老师: its teachers, a tap opens the teacher's details), page by page from
 * school/teacherList.
 */
public class SchoolTeacherFragment extends BaseRecyclerFragment implements BaseView {
    private MyPresenter myPresenter = new MyPresenter(this);

    /**
     * initData reads this id from the arguments, so the fragment must be made through this method.
     */
    public static SchoolTeacherFragment getInstance(String id) {
        SchoolTeacherFragment fragment = new SchoolTeacherFragment();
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
        return new SchoolTeacherListAdapter();
    }

    @Override
    protected void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("school_id", getArguments().getString("id"));
        map.put("page", currentPage);
        myPresenter.schoolteacherList(map);
    }

    /**
     * Fires for any child view the adapter reports, whatever its id. The item cast relies on the
     * rows being TeacherDetailBean.TeacherDetail, the class handed to PageUtil.show, and its id is
     * passed as the extra "id".
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getActivity(), TeacherDetailsActivity1.class);
        intent.putExtra("id", ((TeacherDetailBean.TeacherDetail) adapter.getItem(position)).id);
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
            // For example, after page 1 loads, currentPage becomes 2 and the next initData fetches
            // page 2. A false result keeps currentPage, so that page is requested again.
            if (PageUtil.show(mAdapter, bean, TeacherDetailBean.TeacherDetail.class, refreshState == Constant.RefreshState.STATE_REFRESH)) {
                currentPage++;
            }
        } else {
            ToolUtil.showTip(bean.getMsg());
        }
    }

    /**
     * Failures show no tip and leave currentPage unchanged.
     */
    @Override
    public void onFailed(String error) {

    }
}
