package com.velbevel.NetEducation.Shop.shopdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velbevel.NetEducation.Shop.shopadapter.ShopCouponListAdapter;
import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.velbevel.NetEducation.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.myretrofit.bean.ShopCouponListBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.utils.M;
import com.velbevel.NetEducation.utils.OpenUtil;
import com.velbevel.NetEducation.utils.ToolUtil;
import com.seition.cloud.pro.guxiao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bottom dialog of the goods details: the shop's coupons that can be claimed; 领取 claims one.
 */
public class GetCouponsDialog extends Dialog implements BaseView {
    private MyPresenter myPresenter = new MyPresenter(this);
    private List<ShopCouponListBean.ListBean> data = new ArrayList<>();
    private ShopCouponListAdapter adapter;

    public GetCouponsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_getcoupons);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView rv_coupons = findViewById(R.id.rv_coupons);
        rv_coupons.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ShopCouponListAdapter(data, getContext());
        adapter.setItemClickListener(new ShopCouponListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Map<String, Object> map = new HashMap<>();
                map.put("coupon_id", data.get(position).id);
                myPresenter.usergetCoupon(map);
            }
        });
        rv_coupons.setAdapter(adapter);
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        myPresenter.shopcouponList(new HashMap<String, Object>());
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
        if (bean.getCode().equals("200")) {
            if (result instanceof ShopCouponListBean) {
                try {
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
                ToolUtil.showTip("领取成功");
            }
        } else if (bean.getCode().equals("999")) {
            OpenUtil.openLoginActivity(getContext(), LoginActivity.class);
        } else {
            ToolUtil.showTip(bean.getMsg());
        }
    }

    @Override
    public void onFailed(String error) {

    }
}
