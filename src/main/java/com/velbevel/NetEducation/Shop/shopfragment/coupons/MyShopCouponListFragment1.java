/*
 * Paged coupon list on BaseRecyclerFragment. initData asks shopmyShopCouponList for page
 * currentPage of the kind given by getType, ten rows at a time. onSuccess hands the reply to
 * PageUtil.show, together with whether this load is a refresh. currentPage only moves on when
 * PageUtil.show returns true, so an error code or a failed request leaves it unchanged for the
 * next request. Subclasses change only getType and the adapter.
 */
package com.velbevel.NetEducation.Shop.shopfragment.coupons;

import android.support.annotation.NonNull;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.Constant;
import com.velbevel.NetEducation.Shop.shopadapter.ShopUserCouponListAdapter;
import com.velbevel.NetEducation.base.BaseRecyclerFragment;
import com.velbevel.NetEducation.myretrofit.bean.ShopMyShopCouponListBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.utils.PageUtil;
import com.velbevel.NetEducation.utils.ToolUtil;
import com.seition.cloud.pro.guxiao.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的商城优惠券: 未使用. Fragments 2 (已使用) and 3 (已过期) are the same list of another kind
 * (getType), each with its own adapter.
 */
public class MyShopCouponListFragment1 extends BaseRecyclerFragment implements BaseView {
    private MyPresenter myPresenter = new MyPresenter(this);

    /** The kind asked for: "1" 未使用, "2" 已使用, "3" 已过期. */
    protected String getType() {
        return "1";
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_shoplist;
    }

    @NonNull
    @Override
    public BaseQuickAdapter getBaseAdapter() {
        return new ShopUserCouponListAdapter();
    }

    @Override
    protected void initData() {
        Map<String, Object> map = new HashMap<>();
        // getType is read each time a request is built, which is what lets a subclass ask for
        // another kind through this same method.
        map.put("type", getType());
        // currentPage is read when the map is built, so whatever value it holds then is the page
        // requested.
        map.put("page", currentPage);
        map.put("limit", "10");
        myPresenter.shopmyShopCouponList(map);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onSuccess(Object object) {
        if (object instanceof ShopMyShopCouponListBean) {
            ShopMyShopCouponListBean bean = (ShopMyShopCouponListBean) object;
            // A non-200 code shows the server's message and leaves both the rows and currentPage
            // as they were.
            if (!bean.getCode().equals("200")) {
                ToolUtil.showTip(bean.getMsg());
                return;
            }
            // Pages hold ten rows: a shorter one is the last.
            if (PageUtil.show(mAdapter, bean, ShopMyShopCouponListBean.ShopMyShopCouponList.class, refreshState == Constant.RefreshState.STATE_REFRESH, 10)) {
                currentPage++;
            }
        }
    }

    @Override
    public void onFailed(String error) {
        // A failed request only ends the adapter's load-more state, keeping the rows and the page
        // number.
        mAdapter.loadMoreComplete();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
