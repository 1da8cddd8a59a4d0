/*
 * Hands its RecyclerView to a ShopCouponClaimList and asks homecouponList for the coupons of the
 * organizationId extra. The helper then shows the rows and handles claims.
 */
package com.velbevel.NetEducation.activity.course;

import com.velbevel.NetEducation.Shop.shopadapter.ShopCouponClaimList;
import com.velbevel.NetEducation.base.BaseActivty;
import com.seition.cloud.pro.guxiao.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The coupons of the goods or school given as the extra "organizationId"; 领取 claims one.
 */
public class HomeCouponListActivity extends BaseActivty {
    private ShopCouponClaimList coupons;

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
        // Kept in a field because initData sends the request through its presenter, so initView
        // must have run before initData.
        coupons = new ShopCouponClaimList(this, findViewById(R.id.recyclerView));
    }

    @Override
    protected void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("organizationId", getIntent().getStringExtra("organizationId"));
        coupons.myPresenter.homecouponList(map);
    }
}
