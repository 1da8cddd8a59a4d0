/*
 * An edit field whose text watcher shows a half-size clear icon as the right compound drawable
 * while the text is non-empty and removes it when empty. A touch released over the icon's strip
 * clears the text, and the watcher then hides the icon again.
 */
package com.velbevel.NetEducation.widght;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * An input field with a clear mark at its right end while it holds text; a tap on the mark empties it.
 */
public class ClearEditText extends AppCompatEditText {
    private final Drawable clear;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clear = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // setCompoundDrawables draws with the bounds already set, so they are set here, at half
        // the intrinsic size.
        clear.setBounds(0, 0, clear.getIntrinsicWidth() / 2, clear.getIntrinsicHeight() / 2);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Drawable[] d = getCompoundDrawables();
                // Left, top and bottom drawables are kept; only the right one follows the text
                // length.
                setCompoundDrawables(d[0], d[1], s.length() > 0 ? clear : null, d[3]);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The icon counts as tapped only when it is shown and x lies right of width minus right
        // padding minus icon width, e.g. past 400 - 20 - 24 = 356.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - clear.getBounds().width()) {
            // Setting empty text fires the watcher, which removes the icon.
            setText("");
        }
        return super.onTouchEvent(event);
    }
}
