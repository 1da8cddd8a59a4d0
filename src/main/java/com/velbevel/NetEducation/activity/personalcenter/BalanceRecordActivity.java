/*
 * Lists the user's balance records in a paged, refreshable list. onResume resets to refresh state
 * and page 1 and requests that page. onSuccess either replaces the adapter's data on a refresh or
 * appends to it otherwise. It advances currentPage only when the page returned records, and
 * otherwise tells the adapter there is no more data. Code "999" opens the login screen, and data1
 * mirrors the records shown, in the adapter's order.
 */
package com.velbevel.NetEducation.activity.personalcenter;

import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.Constant;
import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.velbevel.NetEducation.adapter.BalancerecordAdapter;
import com.velbevel.NetEducation.base.BaseRecyclerActivity;
import com.velbevel.NetEducation.myretrofit.bean.BalanceRecordBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.utils.EmptyUtil;
import com.velbevel.NetEducation.utils.M;
import com.velbevel.NetEducation.utils.OpenUtil;
import com.velbevel.NetEducation.utils.ToolUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seition.cloud.pro.guxiao.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BalanceRecordActivity extends BaseRecyclerActivity implements BaseView {

    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * Holds every record loaded since the last refresh; it is recreated on each refresh, so it
     * stays null until the first refresh result.
     */
    private List<BalanceRecordBean.BalanceRecord> data1;
    /**
     * Records from the most recent response only; its size decides whether paging continues.
     */
    private List<BalanceRecordBean.BalanceRecord> balanceRecords;
    private int click_position;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_baserecycle;
    }

    @NonNull
    @Override
    public BaseQuickAdapter getMineAdapter() {
        return new BalancerecordAdapter();
    }

    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<String, Object>();
        // currentPage is the next page to fetch: after a non-empty page 1, onSuccess raises it so
        // the next request asks for page 2.
        map.put("page", currentPage);
        Log.e("请求参数", currentPage + "");
        myPresenter.balanceRecord(map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running on every resume reloads from page 1, so returning to the screen drops appended
        // pages and shows fresh data.
        refreshState = Constant.RefreshState.STATE_REFRESH;
        currentPage = 1;
        initData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onSuccess(Object data) {
        if (data instanceof BalanceRecordBean) {
            BalanceRecordBean result = (BalanceRecordBean) data;
            if (result.getCode().equals("200")) {
                // Any state other than refresh is handled as a load-more and appends to the
                // current list.
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    data1 = new ArrayList<>();
                    balanceRecords = new ArrayList<>();
                    String decodeData = null;
                    try {
                        // If decoding throws, decodeData stays null; Gson returns null for a null
                        // string, and the check below turns that into an empty list.
                        decodeData = M.getDecodeData("YOUR_DECODE_KEY", result.getData());
                        Log.e("返回参数", decodeData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Type listType = new TypeToken<List<BalanceRecordBean.BalanceRecord>>() {
                    }.getType();
                    balanceRecords = new Gson().fromJson(decodeData, listType);
                    if (balanceRecords == null) {
                        balanceRecords = new ArrayList<>();
                    }
                    // setNewData replaces the adapter's contents, so rows from earlier pages
                    // disappear.
                    mAdapter.setNewData(balanceRecords);
                    data1.addAll(balanceRecords);
                } else {
                    // An empty data string counts as an empty page without decoding, which leads
                    // to loadMoreEnd below.
                    if (EmptyUtil.isEmpty(result.getData())) {
                        balanceRecords = new ArrayList<>();
                    } else {
                        String decodeData = null;
                        try {
                            decodeData = M.getDecodeData("YOUR_DECODE_KEY", result.getData());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Type listType = new TypeToken<List<BalanceRecordBean.BalanceRecord>>() {
                        }.getType();
                        balanceRecords = new Gson().fromJson(decodeData, listType);
                        if (balanceRecords == null) {
                            balanceRecords = new ArrayList<>();
                        }
                        // Appends to the mirror list and the adapter in the same order so both
                        // stay aligned.
                        data1.addAll(balanceRecords);
                        mAdapter.addData(balanceRecords);
                    }
                }
                // Example: a page with 10 records calls loadMoreComplete and moves currentPage
                // from 2 to 3; an empty page calls loadMoreEnd and leaves currentPage at 2.
                if (balanceRecords.size() > 0) {
                    mAdapter.loadMoreComplete();
                    currentPage++;
                } else {
                    mAdapter.loadMoreEnd();
                }
            } else if (result.getCode().equals("999")) {
                // Code "999" sends the user to the login screen without changing the list data.
                OpenUtil.openLoginActivity(this, LoginActivity.class);
                mAdapter.notifyDataSetChanged();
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

    @Override
    protected String getContent() {
        return "余额记录";
    }

}
