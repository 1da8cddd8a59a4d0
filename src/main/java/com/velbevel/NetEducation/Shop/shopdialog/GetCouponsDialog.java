/*
 * Sets up a full-width dialog anchored at the bottom whose close button dismisses it. It hands its
 * RecyclerView to a new ShopCouponClaimList, which loads the coupons and handles claims itself.
 */
package com.velbevel.NetEducation.Shop.shopdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.velbevel.NetEducation.Shop.shopadapter.ShopCouponClaimList;
import com.seition.cloud.pro.guxiao.R;

import java.util.HashMap;

/**
 * Bottom dialog of the goods details: the shop's coupons that can be claimed; 领取 claims one.
 */
public class GetCouponsDialog extends Dialog {

    public GetCouponsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_getcoupons);
        // The gravity and the MATCH_PARENT by WRAP_CONTENT layout make the dialog a sheet along
        // the bottom of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The request is sent with an empty map, unlike HomeCouponListActivity, which sends
        // organizationId. The helper is not kept in a field.
        new ShopCouponClaimList(getContext(), findViewById(R.id.rv_coupons)).myPresenter.shopcouponList(new HashMap<String, Object>());
    }
}
