/*
 * Hosts a ShopMainFragment2, obtained with getInstance(true), inside the frameLay container. The
 * fragment is added in initView with a single committed transaction, and the activity itself
 * supplies only its layout.
 */
package com.velbevel.NetEducation.Shop.shopactivity;

import android.support.v4.app.FragmentTransaction;

import com.velbevel.NetEducation.Shop.shopfragment.main.ShopMainFragment2;
import com.velbevel.NetEducation.base.NoTitleBaseActivty;
import com.seition.cloud.pro.guxiao.R;

public class CarActivity extends NoTitleBaseActivty {

    private ShopMainFragment2 cartFragment;

    @Override
    protected void initView() {
        super.initView();
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        cartFragment = ShopMainFragment2.getInstance(true);
        beginTransaction.add(R.id.frameLay,cartFragment);
        beginTransaction.commit();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_car;
    }
}
