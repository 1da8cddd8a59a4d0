/*
 * Clips the ImageView's normal drawing to a shape that is rebuilt on every draw. With TYPE_ROUND
 * the shape is a rounded rectangle over the whole view; otherwise it is a circle centred in the
 * view. Each setter redraws at once.
 */
package com.velbevel.NetEducation.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView drawn as a circle (type 0, the default) or a rectangle with rounded corners (type 1,
 * corner radius from setRoundRadius).
 */
public class ImageViewRoundOval extends AppCompatImageView {
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;
    private int type = TYPE_CIRCLE;
    private int roundRadius = 10;
    private final Path path = new Path();

    public ImageViewRoundOval(Context context) {
        super(context);
    }

    public ImageViewRoundOval(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    public void setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        // Any type other than TYPE_ROUND falls to the circle, not only TYPE_CIRCLE.
        if (type == TYPE_ROUND) {
            path.addRoundRect(rect, roundRadius, roundRadius, Path.Direction.CW);
        } else {
            // The radius is half the shorter side, so a 100x60 view gets a circle of radius 30
            // centred at (50, 30).
            path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        }
        // The clip is saved and restored around super.onDraw, so only the image drawing is
        // clipped.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
