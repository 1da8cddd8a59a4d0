/*
 * Keeps one fragment per bottom tab in a SparseArray keyed by the button id, so the click handler
 * can pass the clicked view's id straight to select. Each fragment is added to shop_content the
 * first time its tab is chosen, and after that it is only hidden and shown, so it keeps its state
 * across switches. current holds the fragment that is visible.
 */
package com.velbevel.NetEducation.Shop.shopactivity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.View;

import com.velbevel.NetEducation.Shop.shopfragment.main.ShopMainFragment1;
import com.velbevel.NetEducation.Shop.shopfragment.main.ShopMainFragment2;
import com.velbevel.NetEducation.Shop.shopfragment.main.ShopMainFragment3;
import com.velbevel.NetEducation.Shop.shopfragment.main.ShopMainFragment4;
import com.velbevel.NetEducation.base.NoTitleBaseActivty;
import com.seition.cloud.pro.guxiao.R;

/**
 * The shop host: bottom tabs 首页, 购物车, 订单 and 我的, one fragment each, switched by show/hide.
 */
public class ShopMainActivity extends NoTitleBaseActivty implements View.OnClickListener {
    /** The tabs' fragments by the id of their bottom button. */
    private final SparseArray<Fragment> tabs = new SparseArray<>();
    private Fragment current;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_shopmain;
    }

    @Override
    protected void initView() {
        // Tabs must be registered before select is called, because select looks the fragment up by
        // the button id.
        addTab(R.id.shop_tab1, new ShopMainFragment1());
        addTab(R.id.shop_tab2, ShopMainFragment2.getInstance(false));
        addTab(R.id.shop_tab3, new ShopMainFragment3());
        addTab(R.id.shop_tab4, new ShopMainFragment4());
        select(R.id.shop_tab1);
    }

    /** Shows the bottom button tabId, which opens fragment. */
    private void addTab(int tabId, Fragment fragment) {
        tabs.put(tabId, fragment);
        // Buttons are made visible only here, so a tab that is never added stays as the layout
        // defines it.
        View tab = findViewById(tabId);
        tab.setVisibility(View.VISIBLE);
        tab.setOnClickListener(this);
    }

    private void select(int tabId) {
        Fragment fragment = tabs.get(tabId);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // current is null only on the first call.
        if (current != null) {
            transaction.hide(current);
        }
        // Re-selecting the tab already shown hides and shows it in one transaction, which leaves
        // it visible.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.shop_content, fragment);
        }
        transaction.commit();
        current = fragment;
        // Only the chosen button is marked selected, so its selected drawable state can highlight
        // it.
        for (int i = 0; i < tabs.size(); i++) {
            findViewById(tabs.keyAt(i)).setSelected(tabs.keyAt(i) == tabId);
        }
    }

    @Override
    public void onClick(View v) {
        select(v.getId());
    }
}
