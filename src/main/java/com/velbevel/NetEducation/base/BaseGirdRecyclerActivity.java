package com.velbevel.NetEducation.base;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * BaseRecyclerActivity with the rows laid out in two columns.
 */
public abstract class BaseGirdRecyclerActivity extends BaseRecyclerActivity {

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(this, 2);
    }
}
