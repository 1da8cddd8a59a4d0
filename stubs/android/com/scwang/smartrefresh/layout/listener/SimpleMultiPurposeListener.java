/*
 * Stand-in for SmartRefreshLayout's SimpleMultiPurposeListener (com.scwang.smartrefresh.layout
 * .listener): told of the header's offset while it is pulled and while it goes back.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class SimpleMultiPurposeListener {
    public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
    }

    public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
    }
}
