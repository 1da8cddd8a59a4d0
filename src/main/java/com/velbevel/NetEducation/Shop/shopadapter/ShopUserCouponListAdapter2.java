/*
 * Binds the user's coupons into the item_usercouponlist1 layout, filling amount, name, validity
 * range and spend threshold, with the iv_get image shown. The row views are found by the same ids
 * as in the other coupon adapters. Row taps go through the child-click listener on click_item.
 */
package com.velbevel.NetEducation.Shop.shopadapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.myretrofit.bean.ShopMyShopCouponListBean;
import com.seition.cloud.pro.guxiao.R;

import java.util.ArrayList;

public class ShopUserCouponListAdapter2 extends BaseQuickAdapter<ShopMyShopCouponListBean.ShopMyShopCouponList, BaseViewHolder> {

    public ShopUserCouponListAdapter2() {
        super(R.layout.item_usercouponlist1, new ArrayList<ShopMyShopCouponListBean.ShopMyShopCouponList>());
    }
    @Override
    protected void convert(BaseViewHolder helper, ShopMyShopCouponListBean.ShopMyShopCouponList item) {
        helper.addOnClickListener(R.id.click_item);
        // Both layouts get their visibility set on each bind, so recycled rows cannot keep another
        // item's state.
        helper.setVisible(R.id.coupon1ly,true);
        helper.setVisible(R.id.coupon2ly,false);
        helper.setText(R.id.tv_money,item.money);
        helper.setText(R.id.tv_title,item.name);
        // The validity range is the two time strings joined with "~".
        helper.setText(R.id.tv_date,item.use_start_time+"~"+item.use_end_time);
        // Wraps the condition amount in a fixed prefix and suffix to form the threshold label.
        helper.setText(R.id.tv_limit,"满"+item.condition+"元可用");
        helper.setVisible(R.id.iv_get,true);




    }


}
