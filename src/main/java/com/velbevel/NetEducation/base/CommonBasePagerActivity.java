package com.velbevel.NetEducation.base;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.seition.cloud.pro.guxiao.R;

/**
 * Base of the screens with tabs over pages: the layout holds a TabLayout (id vptable) and a
 * ViewPager (id viewPager). initFragmentList fills the pages, getPagerAdapter serves them and
 * getmTitles names the tabs, index by index.
 */
public abstract class CommonBasePagerActivity extends BaseActivty {
    protected ViewPager viewPager;
    protected TabLayout mTabLayout;

    protected abstract void initFragmentList();

    protected abstract BasePageFragmentAdapter getPagerAdapter();

    protected abstract String[] getmTitles();

    @Override
    protected void initView() {
        viewPager = findViewById(R.id.viewPager);
        mTabLayout = findViewById(R.id.vptable);
        initFragmentList();
        BasePager.join(viewPager, mTabLayout, getPagerAdapter(), getmTitles());
    }
}
