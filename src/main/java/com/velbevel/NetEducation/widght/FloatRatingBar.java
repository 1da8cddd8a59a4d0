/*
 * Draws five stars in a row. Each star is first painted grey, then an orange copy is painted over
 * it, clipped to the share of that star the rating covers. setRate clamps the value and redraws.
 * onMeasure asks for 16dp per star. onDraw sizes the stars to whichever of width or height is
 * tighter.
 */
package com.velbevel.NetEducation.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Five stars showing a score from 0 to 5; a fraction fills part of a star.
 */
public class FloatRatingBar extends View {
    protected static final int COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    protected float rate;

    public FloatRatingBar(Context context) {
        super(context);
    }

    public FloatRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRate(float rate) {
        // The value is clamped to 0..5, so 7 becomes 5 and -1 becomes 0. This keeps onDraw's fill
        // for each star within 0..1.
        this.rate = Math.max(0, Math.min(COUNT, rate));
        invalidate();
    }

    public float getRate() {
        return rate;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * COUNT, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The star side is the smaller of a fifth of the width and the full height. A 200x30 px
        // view gives 30 px stars; a 200x60 px view gives 40 px stars.
        float size = Math.min(getWidth() / (float) COUNT, getHeight());
        for (int i = 0; i < COUNT; i++) {
            star.reset();
            for (int k = 0; k < 10; k++) {
                // The ten points step 36 degrees from -90 degrees, so the first point sits
                // straight above the centre.
                double a = Math.PI / 5 * k - Math.PI / 2;
                // Even points lie on the outer radius (half the side) and odd points on 0.4 of it,
                // which forms the star's inner corners.
                float r = (k % 2 == 0 ? size : size * 0.4f) / 2;
                float x = i * size + size / 2 + (float) (r * Math.cos(a));
                float y = size / 2 + (float) (r * Math.sin(a));
                if (k == 0) star.moveTo(x, y); else star.lineTo(x, y);
            }
            star.close();
            paint.setColor(Color.LTGRAY);
            canvas.drawPath(star, paint);
            // This is the filled share of star i. With rate 2.5, stars 0 and 1 get 1, star 2 gets
            // 0.5, and stars 3 and 4 get 0.
            float fill = Math.max(0, Math.min(1, rate - i));
            if (fill > 0) {
                // save and restore undo the clip, so the next star's grey pass is drawn unclipped.
                canvas.save();
                canvas.clipRect(i * size, 0, i * size + size * fill, size);
                paint.setColor(Color.rgb(255, 170, 0));
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }
}
