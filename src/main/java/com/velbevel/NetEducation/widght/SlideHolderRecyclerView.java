/*
 * A RecyclerView subclass that adds nothing of its own. Both constructors pass straight to
 * RecyclerView, so it behaves exactly like the base class.
 */
package com.velbevel.NetEducation.widght;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView of the teacher details screen.
 */
public class SlideHolderRecyclerView extends RecyclerView {

    public SlideHolderRecyclerView(Context context) {
        super(context);
    }

    public SlideHolderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
