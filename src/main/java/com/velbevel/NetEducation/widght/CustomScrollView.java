/*
 * ScrollView whose scroll changes are passed on to one optional listener after the platform's own
 * handling has run. With no listener set, it scrolls as a plain ScrollView.
 */
package com.velbevel.NetEducation.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that tells its Callbacks each scroll change.
 */
public class CustomScrollView extends ScrollView {

    public interface Callbacks {
        void onScrollChanged(int x, int y, int oldX, int oldY);
    }

    /**
     * This is a single listener. It stays null until setCallbacks is called, and a later call
     * replaces the earlier listener.
     */
    private Callbacks callbacks;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The null check lets the view scroll before any listener is set. The listener is given
        // the same four positions, in the same order.
        if (callbacks != null) {
            callbacks.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
