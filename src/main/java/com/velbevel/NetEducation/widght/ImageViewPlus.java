package com.velbevel.NetEducation.widght;

import android.content.Context;
import android.util.AttributeSet;

/**
 * CircleImageView under the name that the personal screens use.
 */
public class ImageViewPlus extends CircleImageView {

    public ImageViewPlus(Context context) {
        super(context);
    }

    public ImageViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
