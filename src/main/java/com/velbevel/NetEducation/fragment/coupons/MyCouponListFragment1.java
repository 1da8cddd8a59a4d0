/*
 * Lists the user's coupons in one state, one page per request. initData sends status from
 * getStatus and page currentPage to usercouponList, and the reply reaches onSuccess through
 * BaseView. On code "200", PageUtil.show puts the rows into the adapter, and currentPage advances
 * only when it reports a page shown. On "999" it opens LoginActivity; any other code shows the
 * server's message. The subclasses change only getStatus.
 */
package com.velbevel.NetEducation.fragment.coupons;

import android.support.annotation.NonNull;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.Constant;
import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.velbevel.NetEducation.adapter.UserCouponListAdapter;
import com.velbevel.NetEducation.base.BaseRecyclerFragment;
import com.velbevel.NetEducation.myretrofit.bean.UserCouponListBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.utils.OpenUtil;
import com.velbevel.NetEducation.utils.PageUtil;
import com.velbevel.NetEducation.utils.ToolUtil;
import com.seition.cloud.pro.guxiao.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 未使用: the user's unused course coupons, page by page. MyCouponListFragment2 and 3 show the used
 * and the expired ones through getStatus.
 */
public class MyCouponListFragment1 extends BaseRecyclerFragment implements BaseView {

    /**
     * Created with this fragment as its view, so every reply arrives in onSuccess.
     */
    private MyPresenter myPresenter = new MyPresenter(this);

    /** The coupon state this tab lists: "1" unused, "2" used, "3" expired. */
    protected String getStatus() {
        return "1";
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_mylist;
    }

    @NonNull
    @Override
    public BaseQuickAdapter getBaseAdapter() {
        return new UserCouponListAdapter();
    }

    @Override
    protected void initData() {
        Map<String, Object> map = new HashMap<>();
        // On a pull-down refresh, BaseRecyclerFragment has already reset currentPage to 1 before
        // this runs.
        map.put("status", getStatus());
        map.put("page", currentPage);
        myPresenter.usercouponList(map);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onSuccess(Object data) {
        // Replies of any other type are ignored.
        if (data instanceof UserCouponListBean) {
            UserCouponListBean result = (UserCouponListBean) data;
            if (result.getCode().equals("200")) {
                // A refresh replaces the rows, a later page adds to them; an empty page ends paging.
                if (PageUtil.show(mAdapter, result, UserCouponListBean.UserCouponList.class, refreshState == Constant.RefreshState.STATE_REFRESH)) {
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
