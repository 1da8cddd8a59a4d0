package com.velbevel.NetEducation.Shop.shopfragment.orderlist;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.Constant;
import com.velbevel.NetEducation.Shop.shopactivity.MyShopOrderListDetailsActivity;
import com.velbevel.NetEducation.Shop.shopadapter.MyShopOrderListAdapter;
import com.velbevel.NetEducation.base.BaseRecyclerFragment;
import com.velbevel.NetEducation.myretrofit.bean.ShopOrderListBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.utils.PageUtil;
import com.velbevel.NetEducation.utils.ToolUtil;
import com.seition.cloud.pro.guxiao.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 商城订单: 全部. Fragments 2 to 5 are the same list for one state each (getType). A row opens the
 * order's details; coming back reloads the list, since the details may have changed the order.
 */
public class MyShopOrderListFragment1 extends BaseRecyclerFragment implements BaseView {
    private MyPresenter myPresenter = new MyPresenter(this);
    private boolean shown;

    /** The order state asked for: "0" all, "1" 待支付, "2" 待收货, "3" 已完成, "4" 已评价. */
    protected String getType() {
        return "0";
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_shoplist;
    }

    @NonNull
    @Override
    public BaseQuickAdapter getBaseAdapter() {
        return new MyShopOrderListAdapter();
    }

    @Override
    protected void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", getType());
        map.put("page", currentPage);
        map.put("limit", "10");
        myPresenter.shoporderList(map);
    }

    @Override
    public void onResume() {
        super.onResume();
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
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ShopOrderListBean.ShopOrderList item = (ShopOrderListBean.ShopOrderList) adapter.getItem(position);
        Intent intent = new Intent(getActivity(), MyShopOrderListDetailsActivity.class);
        intent.putExtra("id", item.order_id);
        intent.putExtra("order_sn", item.order_sn);
        intent.putExtra("money", item.order_amount);
        startActivity(intent);
    }

    @Override
    public void onSuccess(Object object) {
        if (object instanceof ShopOrderListBean) {
            ShopOrderListBean bean = (ShopOrderListBean) object;
            if (!bean.getCode().equals("200")) {
                ToolUtil.showTip(bean.getMsg());
                return;
            }
            // Pages hold ten rows: a shorter one is the last.
            if (PageUtil.show(mAdapter, bean, ShopOrderListBean.ShopOrderList.class, refreshState == Constant.RefreshState.STATE_REFRESH, 10)) {
                currentPage++;
            }
        }
    }

    @Override
    public void onFailed(String error) {
        mAdapter.loadMoreComplete();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
