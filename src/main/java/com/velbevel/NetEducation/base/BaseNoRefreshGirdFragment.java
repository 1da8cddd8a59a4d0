package com.velbevel.NetEducation.base;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * BaseRecyclerFragment in two columns and without pull-to-refresh: the layout needs only the
 * RecyclerView (id recyclerView).
 */
public abstract class BaseNoRefreshGirdFragment extends BaseRecyclerFragment {

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(getActivity(), 2);
    }

    @Override
    protected void initRefresh() {
    }
}
