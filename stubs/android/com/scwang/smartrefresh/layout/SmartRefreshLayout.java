/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), not served by Maven Central.
 * A vertical layout of an optional header (a RefreshHeader child) and the content: pulling down
 * while the content is at its top moves the header into view; letting go past the header's height
 * calls the OnRefreshListener, and finishRefresh puts the header back.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private SimpleMultiPurposeListener multiPurposeListener;
    private RefreshHeader header;
    private float downY;
    private int offset;
    private boolean refreshing;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0 && getChildAt(0) instanceof RefreshHeader) {
            header = (RefreshHeader) getChildAt(0);
        }
        setOffset(0);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
        this.multiPurposeListener = listener;
        return this;
    }

    /** Starts a refresh as a full pull would. */
    public boolean autoRefresh() {
        refreshing = true;
        // The header jumps straight to its full height and onRefresh is called at once, where the
        // library slides the header down with an animation and refreshes once it gets there.
        setOffset(headerHeight());
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        // The header jumps back and the listener hears of it once, with offset 0, where the
        // library slides it back with an animation.
        setOffset(0);
        if (multiPurposeListener != null) {
            multiPurposeListener.onHeaderReleasing(header, 0, 0, headerHeight(), headerHeight());
        }
        return this;
    }

    private int headerHeight() {
        int h = header == null ? 0 : header.getView().getHeight();
        return h > 0 ? h : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private void setOffset(int value) {
        offset = value;
        if (header != null) {
            header.onPulling(value >= headerHeight(), refreshing);
            LayoutParams lp = (LayoutParams) header.getView().getLayoutParams();
            lp.topMargin = value - headerHeight();
            header.getView().setLayoutParams(lp);
        }
    }

    private View content() {
        return getChildAt(header == null ? 0 : 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing) {
            View content = content();
            return ev.getY() - downY > 10 && (content == null || !content.canScrollVertically(-1));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int h = headerHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                setOffset((int) Math.max(0, (ev.getY() - downY) / 2));
                if (multiPurposeListener != null) {
                    multiPurposeListener.onHeaderPulling(header, offset * 1f / h, offset, h, h);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (offset >= h && refreshListener != null) {
                    autoRefresh();
                } else {
                    setOffset(0);
                    if (multiPurposeListener != null) {
                        multiPurposeListener.onHeaderReleasing(header, 0, 0, h, h);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
