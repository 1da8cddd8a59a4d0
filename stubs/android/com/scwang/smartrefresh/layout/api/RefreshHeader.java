/*
 * Stand-in for SmartRefreshLayout's RefreshHeader (com.scwang.smartrefresh.layout.api): the view
 * shown above the content while it is pulled down.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    /** Tells the header how far it is pulled and whether letting go refreshes or it is refreshing. */
    void onPulling(boolean willRefresh, boolean refreshing);
}
