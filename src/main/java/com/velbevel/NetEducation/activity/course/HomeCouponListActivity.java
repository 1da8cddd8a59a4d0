package com.velbevel.NetEducation.activity.course;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velbevel.NetEducation.Shop.shopadapter.ShopCouponListAdapter;
import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.velbevel.NetEducation.base.BaseActivty;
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
 * The coupons of the goods or school given as the extra "organizationId"; 领取 claims one.
 */
public class HomeCouponListActivity extends BaseActivty implements BaseView {
    private MyPresenter myPresenter = new MyPresenter(this);
    private List<ShopCouponListBean.ListBean> data = new ArrayList<>();
    private ShopCouponListAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_homecouponlist;
    }

    @Override
    protected String getContent() {
        return "优惠券";
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShopCouponListAdapter(data, this);
        adapter.setItemClickListener(new ShopCouponListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Map<String, Object> map = new HashMap<>();
                map.put("coupon_id", data.get(position).id);
                myPresenter.usergetCoupon(map);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("organizationId", getIntent().getStringExtra("organizationId"));
        myPresenter.homecouponList(map);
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
            OpenUtil.openLoginActivity(this, LoginActivity.class);
        } else {
            ToolUtil.showTip(bean.getMsg());
        }
    }

    @Override
    public void onFailed(String error) {

    }
}
