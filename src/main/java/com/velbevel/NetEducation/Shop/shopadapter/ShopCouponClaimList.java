/*
 * Binds a ShopCouponListAdapter over a list it owns to the given RecyclerView, and is the BaseView
 * of its own MyPresenter, so every response, for the list or for a claim, comes back to onSuccess.
 * The caller starts a load through the public myPresenter. A click on a row sends that row's
 * coupon id to usergetCoupon. A coupon-list response replaces the rows, and any other successful
 * response is taken as a claim.
 */
package com.velbevel.NetEducation.Shop.shopadapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.velbevel.NetEducation.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.myretrofit.bean.ShopCouponListBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.utils.M;
import com.velbevel.NetEducation.utils.OpenUtil;
import com.velbevel.NetEducation.utils.ToolUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The claimable coupons in a RecyclerView, for GetCouponsDialog and HomeCouponListActivity: the
 * caller asks for the coupon list through myPresenter, and 领取 on a row claims that coupon.
 */
public class ShopCouponClaimList implements BaseView {
    public final MyPresenter myPresenter = new MyPresenter(this);
    private final Context context;
    /**
     * The adapter is built on this same list, so clearing and refilling it and then calling
     * notifyDataSetChanged is how new rows reach the screen.
     */
    private final List<ShopCouponListBean.ListBean> data = new ArrayList<>();
    private final ShopCouponListAdapter adapter;

    public ShopCouponClaimList(Context context, RecyclerView recyclerView) {
        this.context = context;
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ShopCouponListAdapter(data, context);
        adapter.setItemClickListener(new ShopCouponListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Map<String, Object> map = new HashMap<>();
                // position indexes data, the list the adapter shows, so it picks the coupon of the
                // tapped row.
                map.put("coupon_id", data.get(position).id);
                myPresenter.usergetCoupon(map);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object result) {
        BaseBean bean = (BaseBean) result;
        // Code 200 is success, 999 opens the login screen, and any other code shows the server's
        // message.
        if (bean.getCode().equals("200")) {
            if (result instanceof ShopCouponListBean) {
                try {
                    // The result of M.getDecodeData on the data field is parsed by Gson into a
                    // list of ListBean. If either step throws, the exception is only printed and
                    // the old rows stay.
                    String decodeData = M.getDecodeData("YOUR_DECODE_KEY", bean.getData());
                    List<ShopCouponListBean.ListBean> list = new Gson().fromJson(decodeData, new TypeToken<List<ShopCouponListBean.ListBean>>() {
                    }.getType());
                    data.clear();
                    data.addAll(list);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Any successful response that is not a coupon list lands here, and is taken as
                // the answer to a claim.
                ToolUtil.showTip("领取成功");
            }
        } else if (bean.getCode().equals("999")) {
            OpenUtil.openLoginActivity(context, LoginActivity.class);
        } else {
            ToolUtil.showTip(bean.getMsg());
        }
    }

    @Override
    public void onFailed(String error) {

    }
}
