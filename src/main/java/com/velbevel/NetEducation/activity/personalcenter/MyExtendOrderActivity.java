/*
 * Lists promotion orders page by page, for one promoted user when the launching intent carries an
 * id and with no user filter otherwise. Every resume reloads from page 1 through MyPresenter.
 * onSuccess decodes each page and parses it with Gson, replacing the adapter's rows on a refresh
 * and appending them otherwise.
 */
package com.velbevel.NetEducation.activity.personalcenter;

import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.Constant;
import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.velbevel.NetEducation.adapter.MyExtendOrderAdapter;
import com.velbevel.NetEducation.base.BaseRecyclerActivity;
import com.velbevel.NetEducation.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.myretrofit.bean.ExtendMyExtendOrderBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.utils.EmptyUtil;
import com.velbevel.NetEducation.utils.M;
import com.velbevel.NetEducation.utils.OpenUtil;
import com.velbevel.NetEducation.utils.ToolUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seition.cloud.pro.guxiao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyExtendOrderActivity extends BaseRecyclerActivity implements BaseView {
    private MyPresenter myPresenter = new MyPresenter(this);
    private List<ExtendMyExtendOrderBean.ExtendMyExtendOrder> extendMyExtendOrders;
    private List<ExtendMyExtendOrderBean.ExtendMyExtendOrder> data1;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_baserecycle;
    }

    @Override
    protected String getContent() {
        // The title wraps the intent's name extra; if that extra is absent, string concatenation
        // inserts the text null.
        return "用户" + getIntent().getStringExtra("name") + "推荐";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starting again in refresh mode on each return means the adapter is always rebuilt from
        // the first page.
        refreshState = Constant.RefreshState.STATE_REFRESH;
        currentPage = 1;
        initData();
    }

    @NonNull
    @Override
    public BaseQuickAdapter getMineAdapter() {
        return new MyExtendOrderAdapter();
    }

    @Override
    public void initData() {
        Map<String,Object> map=new HashMap<>();
        // The user_id filter is added only for a non-empty id; MyExtendListActivity passes one
        // from a row's order button but not from the header's order count.
        if(!EmptyUtil.isEmpty(getIntent().getStringExtra("id"))){
            map.put("user_id", getIntent().getStringExtra("id"));
        }
        // currentPage is 1 after onResume and grows by one after each non-empty page in onSuccess.
        map.put("page", currentPage);
        myPresenter.extendmyExtendOrder(map);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // No child view ids are handled here, so taps on a row's children have no effect.
        switch (view.getId()){

        }
    }

    @Override
    public void onSuccess(Object o) {
        if (o instanceof ExtendMyExtendOrderBean) {
            if (((ExtendMyExtendOrderBean) o).getCode().equals("200")) {
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    // A refresh discards earlier rows and starts both data1 and the adapter over
                    // with this page.
                    data1 = new ArrayList<>();
                    extendMyExtendOrders = new ArrayList<>();
                    String decode = null;
                    try {
                        decode = M.getDecodeData("YOUR_DECODE_KEY", ((ExtendMyExtendOrderBean) o).getData());
                        Log.e("返回参数",decode);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    Gson gson = new Gson();
                    // A failed decode leaves decode null, which Gson parses to null; the check
                    // below then yields an empty page instead of a crash.
                    extendMyExtendOrders = gson.fromJson(decode, new TypeToken<List<ExtendMyExtendOrderBean.ExtendMyExtendOrder>>() {
                    }.getType());
                    if (extendMyExtendOrders == null) {
                        extendMyExtendOrders = new ArrayList<>();
                    }
                    mAdapter.setNewData(extendMyExtendOrders);
                    data1.addAll(extendMyExtendOrders);
                } else {
                    // On a later page an empty data string ends loading before any decoding,
                    // leaving currentPage unchanged.
                    if (EmptyUtil.isEmpty(((ExtendMyExtendOrderBean) o).getData())) {
                        mAdapter.loadMoreEnd();
                        return;
                    }
                    String decode = null;
                    try {
                        decode = M.getDecodeData("YOUR_DECODE_KEY", ((ExtendMyExtendOrderBean) o).getData());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    Gson gson = new Gson();
                    extendMyExtendOrders = gson.fromJson(decode, new TypeToken<List<ExtendMyExtendOrderBean.ExtendMyExtendOrder>>() {
                    }.getType());
                    if (extendMyExtendOrders == null) {
                        extendMyExtendOrders = new ArrayList<>();
                    }
                    data1.addAll(extendMyExtendOrders);
                    mAdapter.addData(extendMyExtendOrders);
                }
                // For example, page 1 with rows moves currentPage to 2 for the next load, while an
                // empty result ends load-more and keeps the page number.
                if (extendMyExtendOrders.size() > 0) {
                    mAdapter.loadMoreComplete();
                    currentPage++;
                } else {
                    mAdapter.loadMoreEnd();
                }
            }else if(((ExtendMyExtendOrderBean) o).getCode().equals("999")){
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            } else {
                ToolUtil.showTip(((ExtendMyExtendOrderBean) o).getMsg());
            }
        }else if(o instanceof BaseBean) {
            if (((BaseBean) o).getCode().equals("200")) {
                refreshState = Constant.RefreshState.STATE_REFRESH;
                currentPage = 1;
                initData();
                ToolUtil.showTip(((BaseBean) o).getMsg());
            }else{
                ToolUtil.showTip(((BaseBean) o).getMsg());
            }
        }
    }

    /**
     * Request failures show no tip and leave the load-more state unchanged.
     */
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
