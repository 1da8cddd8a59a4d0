/*
 * Binds coupons into the shared item_mylist row with its image hidden, showing name, spending
 * condition, valid dates and amount as text.
 */
package com.velbevel.NetEducation.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.myretrofit.bean.UserCouponListBean;
import com.seition.cloud.pro.guxiao.R;

/**
 * 优惠券: a course or school coupon with its amount, condition and dates.
 */
public class UserCouponListAdapter extends BaseQuickAdapter<UserCouponListBean.UserCouponList, BaseViewHolder> {

    public UserCouponListAdapter() {
        super(R.layout.item_mylist);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCouponListBean.UserCouponList item) {
        helper.setVisible(R.id.iv_img, false);
        helper.setText(R.id.tv_title, item.name);
        // A condition of "100" reads 满100元可用.
        helper.setText(R.id.tv_text1, "满" + item.condition + "元可用");
        // Start and end times are shown as sent, joined by a tilde.
        helper.setText(R.id.tv_text2, item.use_start_time + "~" + item.use_end_time);
        helper.setText(R.id.tv_right, "¥" + item.money);
    }
}
