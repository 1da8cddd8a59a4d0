/*
 * Lists the user's coupons in a quick-adapter row showing amount, name, validity range and the
 * spend threshold. It keeps the first coupon layout visible and hides the iv_get image. Row taps
 * go through the base adapter's child-click listener on click_item.
 */
package com.velbevel.NetEducation.Shop.shopadapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.myretrofit.bean.ShopMyShopCouponListBean;
import com.seition.cloud.pro.guxiao.R;

import java.util.ArrayList;

/**
 * 我的优惠券
 */

public class ShopUserCouponListAdapter extends BaseQuickAdapter<ShopMyShopCouponListBean.ShopMyShopCouponList, BaseViewHolder> {

    public ShopUserCouponListAdapter() {
        super(R.layout.item_shopusercouponlist, new ArrayList<ShopMyShopCouponListBean.ShopMyShopCouponList>());
    }
    @Override
    protected void convert(BaseViewHolder helper, ShopMyShopCouponListBean.ShopMyShopCouponList item) {
        helper.addOnClickListener(R.id.click_item);
        // These visibility calls run on every bind, so a reused row never keeps a state left by
        // another item.
        helper.setVisible(R.id.coupon1ly,true);
        helper.setVisible(R.id.coupon2ly,false);
        helper.setText(R.id.tv_money,item.money);
        helper.setText(R.id.tv_title,item.name);
        // Start and end times are joined with "~" into a single range string.
        helper.setText(R.id.tv_date,item.use_start_time+"~"+item.use_end_time);
        // The condition value sits between a fixed prefix and suffix, e.g. condition "100" fills
        // the middle of that phrase.
        helper.setText(R.id.tv_limit,"满"+item.condition+"元可用");
        helper.setVisible(R.id.iv_get,false);




    }



}
