/*
 * Gives fragments one creation path: inflate the subclass's layout, bind ButterKnife views, then
 * call initView before initData, and unbind once the view is destroyed.
 */
package com.velbevel.NetEducation.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the fragments: the layout from setLayoutId, views bound, then initView and initData.
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;
    private Unbinder unbinder;

    protected abstract int setLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(setLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // initView runs after binding so the bound fields are set, and initData follows so data
        // loading finds the views ready.
        initView();
        initData();
        return rootView;
    }

    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields so they stop referring to the destroyed view.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
