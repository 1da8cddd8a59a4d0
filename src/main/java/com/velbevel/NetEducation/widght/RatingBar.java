/*
 * Adds touch input to FloatRatingBar. When the finger lifts, the x position becomes a whole-star
 * rating, which is stored through setRate. The clamped value is then reported to an optional
 * listener.
 */
package com.velbevel.NetEducation.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Five stars; while clickable, a tap sets whole stars and tells the OnRatingChangeListener.
 */
public class RatingBar extends FloatRatingBar {

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context) {
        super(context);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this layout constructor makes the bar clickable; the one-argument constructor
        // leaves clickable at its default.
        setClickable(true);
    }

    public void setStar(float star) {
        setRate(star);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When not clickable, the touch is not consumed and passes on.
        if (!isClickable()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The rating rounds up to whole stars. On a 200 px bar, a lift at x=90 gives
            // ceil(2.25)=3. A lift past the right edge is clamped to 5 by setRate.
            setStar((float) Math.ceil(event.getX() / getWidth() * COUNT));
            if (onRatingChangeListener != null) {
                onRatingChangeListener.onRatingChange(rate);
            }
        }
        // Every event is consumed, including the down, so the gesture's ACTION_UP reaches this
        // method.
        return true;
    }
}
