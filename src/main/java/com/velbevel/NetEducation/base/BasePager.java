package com.velbevel.NetEducation.base;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

/**
 * Joins a pager to its tabs for CommonBasePagerActivity and CommonBasePagerFragment.
 */
class BasePager {

    static void join(ViewPager viewPager, TabLayout tabLayout, BasePageFragmentAdapter adapter, String[] titles) {
        adapter.titles = titles;
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }
}
