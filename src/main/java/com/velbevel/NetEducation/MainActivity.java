package com.velbevel.NetEducation;

import android.view.View;

import com.velbevel.NetEducation.base.NoTitleBaseActivty;
import com.seition.cloud.pro.guxiao.R;

/**
 * The app's start: the bottom bar 机构 | 商城 | 我的.
 */
public class MainActivity extends NoTitleBaseActivty implements View.OnClickListener {

    @Override
    protected int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        findViewById(R.id.tab_school).setOnClickListener(this);
        findViewById(R.id.tab_shop).setOnClickListener(this);
        findViewById(R.id.tab_mine).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_school:
                break;
            case R.id.tab_shop:
                break;
            case R.id.tab_mine:
                break;
        }
    }
}
