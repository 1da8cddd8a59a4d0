/*
 * Lists the users brought in through promotion, restarting from page 1 on each resume. initData
 * sends the "id" extra as user_id when present, together with the page. onSuccess decodes the data
 * and parses a list of ExtendMyExtendList rows with Gson, then either replaces or appends them in
 * both the adapter and data1, the list that item clicks read. A tap opens MyExtendOrderActivity
 * for the tv_extendorders view, or this screen again one level deeper, passing the row's id and
 * title as "id" and "name".
 */
package com.velbevel.NetEducation.activity.personalcenter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seition.cloud.pro.guxiao.R;
import com.velbevel.NetEducation.Constant;
import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.velbevel.NetEducation.adapter.MyExtendListAdapter;
import com.velbevel.NetEducation.base.BaseRecyclerActivity;
import com.velbevel.NetEducation.myretrofit.bean.ExtendMyExtendListBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.utils.EmptyUtil;
import com.velbevel.NetEducation.utils.M;
import com.velbevel.NetEducation.utils.OpenUtil;
import com.velbevel.NetEducation.utils.ToolUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The users that the user of the "id" extra brought in (without it: those the logged-in user brought
 * in), paged and reloaded on every resume; each row opens the users it brought in or its orders.
 */
public class OtherExtendListActivity extends BaseRecyclerActivity implements BaseView {
    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * Holds the same rows as the adapter, in the same order, so onItemChildClick can find a row by
     * position.
     */
    private List<ExtendMyExtendListBean.ExtendMyExtendList> data1 = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_baserecycle;
    }

    @Override
    protected String getContent() {
        // "name" is the title of the row tapped on the level before.
        return "用户" + getIntent().getStringExtra("name") + "推广的人";
    }

    @NonNull
    @Override
    public BaseQuickAdapter getMineAdapter() {
        return new MyExtendListAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back resets paging, so the reply replaces the list.
        refreshState = Constant.RefreshState.STATE_REFRESH;
        currentPage = 1;
        initData();
    }

    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        // Only a non-empty id is sent as user_id; otherwise the request carries just the page.
        if (!EmptyUtil.isEmpty(getIntent().getStringExtra("id"))) {
            map.put("user_id", getIntent().getStringExtra("id"));
        }
        map.put("page", currentPage);
        myPresenter.extendmyExtendList(map);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any tapped child other than tv_extendorders opens this activity again for that row's
        // user, so the screens nest one level per tap.
        Intent intent = new Intent(this, view.getId() == R.id.tv_extendorders ? MyExtendOrderActivity.class : OtherExtendListActivity.class);
        intent.putExtra("id", data1.get(position).id);
        intent.putExtra("name", data1.get(position).title);
        startActivity(intent);
    }

    @Override
    public void onSuccess(Object o) {
        if (o instanceof ExtendMyExtendListBean) {
            ExtendMyExtendListBean result = (ExtendMyExtendListBean) o;
            if (result.getCode().equals("200")) {
                List<ExtendMyExtendListBean.ExtendMyExtendList> rows = new ArrayList<>();
                // A decode or parse failure is logged and then handled as an empty page.
                try {
                    rows = new Gson().fromJson(M.getDecodeData("YOUR_DECODE_KEY", result.getData()),
                            new TypeToken<List<ExtendMyExtendListBean.ExtendMyExtendList>>() {
                            }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Gson can return null, for example for a JSON null, so rows falls back to an
                // empty list.
                if (rows == null) {
                    rows = new ArrayList<>();
                }
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    // data1 gets its own copy, so appending to it later cannot change the list
                    // handed to the adapter.
                    data1 = new ArrayList<>(rows);
                    mAdapter.setNewData(rows);
                } else {
                    data1.addAll(rows);
                    mAdapter.addData(rows);
                }
                // For example, a first page of 10 rows finishes the load-more spinner and sets
                // currentPage to 2, while a later empty page leaves currentPage alone and calls
                // loadMoreEnd to stop further load-more requests.
                if (rows.size() > 0) {
                    mAdapter.loadMoreComplete();
                    currentPage++;
                } else {
                    mAdapter.loadMoreEnd();
                }
            } else if (result.getCode().equals("999")) {
                // Code 999 opens the login screen instead of showing a message.
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            } else {
                ToolUtil.showTip(result.getMsg());
            }
        }
    }

    @Override
    public void onFailed(String msg) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
