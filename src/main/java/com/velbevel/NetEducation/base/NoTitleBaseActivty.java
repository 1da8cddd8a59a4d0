package com.velbevel.NetEducation.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the screens that draw their own top: the layout from setLayoutId, views bound, then
 * initView and initData.
 */
public abstract class NoTitleBaseActivty extends AppCompatActivity {
    protected Context mContext;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(setLayoutId());
        initTitle();
        unbinder = ButterKnife.bind(this);
        initView();
        if (loadOnCreate()) {
            initData();
        }
    }

    /** Whether onCreate loads the data; the list screens load it in onResume instead. */
    protected boolean loadOnCreate() {
        return true;
    }

    protected abstract int setLayoutId();

    /** Sets up the title bar before the views are bound; this base has none. */
    protected void initTitle() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
