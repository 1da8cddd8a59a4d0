/*
 * Builds a fragment with the shared title text, a TabLayout and a ViewPager. initView writes
 * getContent into titleContent when the layout has that view, then finds the pager and the tabs.
 * It lets the subclass build its pages with initFragmentList and then joins pager, adapter and
 * titles through BasePager.join. initFragmentList runs before getPagerAdapter, so the adapter can
 * wrap the list that call filled.
 */
package com.velbevel.NetEducation.base;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.seition.cloud.pro.guxiao.R;

/**
 * Fragment form of CommonBasePagerActivity: the shared title bar (titleContent shows getContent),
 * a TabLayout (id vptable) and a ViewPager (id viewPager).
 */
public abstract class CommonBasePagerFragment extends BaseFragment {
    protected ViewPager viewPager;
    protected TabLayout mTabLayout;

    protected abstract void initFragmentList();

    protected abstract BasePageFragmentAdapter getPagerAdapter();

    protected abstract String[] getmTitles();

    protected String getContent() {
        return "";
    }

    @Override
    protected void initView() {
        TextView titleContent = rootView.findViewById(R.id.titleContent);
        if (titleContent != null) {
            titleContent.setText(getContent());
        }
        viewPager = rootView.findViewById(R.id.viewPager);
        mTabLayout = rootView.findViewById(R.id.vptable);
        initFragmentList();
        BasePager.join(viewPager, mTabLayout, getPagerAdapter(), getmTitles());
    }
}
