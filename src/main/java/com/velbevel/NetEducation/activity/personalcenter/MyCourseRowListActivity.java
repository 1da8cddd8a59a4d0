package com.velbevel.NetEducation.activity.personalcenter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.Constant;
import com.velbevel.NetEducation.activity.course.CourseDetailsActivity;
import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.velbevel.NetEducation.base.BaseRecyclerActivity;
import com.velbevel.NetEducation.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.utils.OpenUtil;
import com.velbevel.NetEducation.utils.PageUtil;
import com.velbevel.NetEducation.utils.ToolUtil;
import com.seition.cloud.pro.guxiao.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the user's paged lists whose rows each open a course (收藏, 学习记录, 我的评价): the subclass
 * names the call, the row class and the course a row opens.
 */
public abstract class MyCourseRowListActivity<T> extends BaseRecyclerActivity implements BaseView {

    protected MyPresenter myPresenter = new MyPresenter(this);

    /** Asks the server for the page in map. */
    protected abstract void loadPage(Map<String, Object> map);

    protected abstract Class<T> rowClass();

    /** The id of the course that row opens. */
    protected abstract String courseId(T row);

    @Override
    protected int setLayoutId() {
        return R.layout.activity_baserecycle;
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
        loadPage(map);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.click_item) {
            Intent intent = new Intent(this, CourseDetailsActivity.class);
            intent.putExtra("id", courseId((T) adapter.getItem(position)));
            startActivity(intent);
        }
    }

    @Override
    public void onSuccess(Object data) {
        BaseBean result = (BaseBean) data;
        if (result.getCode().equals("200")) {
            // A refresh replaces the rows, a later page adds to them; an empty page ends paging.
            if (PageUtil.show(mAdapter, result, rowClass(), refreshState == Constant.RefreshState.STATE_REFRESH)) {
                currentPage++;
            }
        } else if (result.getCode().equals("999")) {
            OpenUtil.openLoginActivity(this, LoginActivity.class);
        } else {
            ToolUtil.showTip(result.getMsg());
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
