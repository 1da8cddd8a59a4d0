/*
 * Binds the user's coupons into the same row layout as ShopUserCouponListAdapter, with the same
 * text fields. The difference is that the iv_get image is shown. Row taps go through the
 * child-click listener on click_item.
 */
package com.velbevel.NetEducation.Shop.shopadapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.myretrofit.bean.ShopMyShopCouponListBean;
import com.seition.cloud.pro.guxiao.R;

import java.util.ArrayList;

public class ShopUserCouponListAdapter1 extends BaseQuickAdapter<ShopMyShopCouponListBean.ShopMyShopCouponList, BaseViewHolder> {

    public ShopUserCouponListAdapter1() {
        super(R.layout.item_shopusercouponlist, new ArrayList<ShopMyShopCouponListBean.ShopMyShopCouponList>());
    }
    @Override
    protected void convert(BaseViewHolder helper, ShopMyShopCouponListBean.ShopMyShopCouponList item) {
        helper.addOnClickListener(R.id.click_item);
        // Visibility is set on every bind, so recycled rows always show the first coupon layout
        // and hide the second.
        helper.setVisible(R.id.coupon1ly,true);
        helper.setVisible(R.id.coupon2ly,false);
        helper.setText(R.id.tv_money,item.money);
        helper.setText(R.id.tv_title,item.name);
        // Joins start and end times with "~" into one range.
        helper.setText(R.id.tv_date,item.use_start_time+"~"+item.use_end_time);
        // Puts the condition amount between a fixed prefix and suffix to form the spend-threshold
        // label.
        helper.setText(R.id.tv_limit,"满"+item.condition+"元可用");
        helper.setVisible(R.id.iv_get,true);




    }


}
