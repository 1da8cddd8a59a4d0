/*
 * Stand-in for the fj.dropdownmenu library (not served): the button of a dropdown, its text and an
 * arrow that points up while its column is open.
 */
package fj.dropdownmenu.lib.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DropdownButton extends LinearLayout {
    private final TextView text;
    private final TextView arrow;

    public DropdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        text = new TextView(context);
        text.setTextColor(Color.rgb(33, 33, 33));
        arrow = new TextView(context);
        arrow.setTextColor(Color.rgb(153, 153, 153));
        addView(text);
        addView(arrow);
        setChecked(false);
    }

    public void setText(CharSequence s) {
        text.setText(s);
    }

    public void setChecked(boolean checked) {
        arrow.setText(checked ? " ▲" : " ▼");
    }
}
