package com.velbevel.NetEducation.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.Constant;
import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.velbevel.NetEducation.activity.order.MyOrderListDetailsActivity;
import com.velbevel.NetEducation.adapter.MyOrderListAdapter;
import com.velbevel.NetEducation.base.BaseRecyclerFragment;
import com.velbevel.NetEducation.myretrofit.bean.OrderDetailBean;
import com.velbevel.NetEducation.myretrofit.bean.OrderListBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.utils.OpenUtil;
import com.velbevel.NetEducation.utils.PageUtil;
import com.velbevel.NetEducation.utils.ToolUtil;
import com.seition.cloud.pro.guxiao.R;

import java.util.HashMap;
import java.util.Map;

/**
 * One tab of 我的订单: the user's course orders in one state, page by page; a row opens the order's
 * details.
 */
public class MyOrderListFragment extends BaseRecyclerFragment implements BaseView {

    private MyPresenter myPresenter = new MyPresenter(this);
    private boolean shown;

    /** state: "" every order, "0" unpaid, "1" paid. */
    public static MyOrderListFragment getInstance(String state) {
        MyOrderListFragment fragment = new MyOrderListFragment();
        Bundle args = new Bundle();
        args.putString("state", state);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_mylist;
    }

    @NonNull
    @Override
    public BaseQuickAdapter getBaseAdapter() {
        return new MyOrderListAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from an order's details reloads page 1, so a paid or cancelled order shows
        // its new state. The first resume follows the load that initData already sent.
        if (shown) {
            refreshState = Constant.RefreshState.STATE_REFRESH;
            currentPage = 1;
            initData();
        }
        shown = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view that the pager makes again is loaded by initData alone.
        shown = false;
    }

    @Override
    protected void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("state", getArguments().getString("state"));
        map.put("page", currentPage);
        myPresenter.orderlist(map);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.click_item) {
            Intent intent = new Intent(getActivity(), MyOrderListDetailsActivity.class);
            intent.putExtra("id", ((OrderDetailBean.OrderDetail) adapter.getItem(position)).id);
            startActivity(intent);
        }
    }

    @Override
    public void onSuccess(Object data) {
        if (data instanceof OrderListBean) {
            OrderListBean result = (OrderListBean) data;
            if (result.getCode().equals("200")) {
                // A refresh replaces the rows, a later page adds to them; an empty page ends paging.
                if (PageUtil.show(mAdapter, result, OrderDetailBean.OrderDetail.class, refreshState == Constant.RefreshState.STATE_REFRESH)) {
                    currentPage++;
                }
            } else if (result.getCode().equals("999")) {
                OpenUtil.openLoginActivity(getActivity(), LoginActivity.class);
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
