package com.velbevel.NetEducation.activity.personalcenter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.Constant;
import com.velbevel.NetEducation.activity.course.CourseDetailsActivity;
import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.velbevel.NetEducation.adapter.MyCourseListAdapter;
import com.velbevel.NetEducation.base.BaseRecyclerActivity;
import com.velbevel.NetEducation.myretrofit.bean.UserCollectListBean;
import com.velbevel.NetEducation.myretrofit.bean.UserMyCourseBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.utils.OpenUtil;
import com.velbevel.NetEducation.utils.PageUtil;
import com.velbevel.NetEducation.utils.ToolUtil;
import com.seition.cloud.pro.guxiao.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的收藏: the courses the user collected, page by page; a row opens the course.
 */
public class MyCollectListActivity extends BaseRecyclerActivity implements BaseView {

    private MyPresenter myPresenter = new MyPresenter(this);

    @Override
    protected int setLayoutId() {
        return R.layout.activity_baserecycle;
    }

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
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads from page 1.
        refreshState = Constant.RefreshState.STATE_REFRESH;
        currentPage = 1;
        initData();
    }

    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", currentPage);
        myPresenter.usercollectList(map);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.click_item) {
            Intent intent = new Intent(this, CourseDetailsActivity.class);
            intent.putExtra("id", ((UserMyCourseBean.MyCourse) adapter.getItem(position)).id);
            startActivity(intent);
        }
    }

    @Override
    public void onSuccess(Object data) {
        if (data instanceof UserCollectListBean) {
            UserCollectListBean result = (UserCollectListBean) data;
            if (result.getCode().equals("200")) {
                // A refresh replaces the rows, a later page adds to them; an empty page ends paging.
                if (PageUtil.show(mAdapter, result, UserMyCourseBean.MyCourse.class, refreshState == Constant.RefreshState.STATE_REFRESH)) {
                    currentPage++;
                }
            } else if (result.getCode().equals("999")) {
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            } else {
                ToolUtil.showTip(result.getMsg());
            }
        }
    }

    @Override
    public void onFailed(String error) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
