/*
 * Stand-in for the fj.dropdownmenu library (not served): readies the mask that open columns lie over;
 * a tap on the mask closes the open column.
 */
package fj.dropdownmenu.lib.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import fj.dropdownmenu.lib.view.DropdownColumnView;

public class DropdownUtils {
    public static void init(Context context, final View mask) {
        mask.setBackgroundColor(Color.argb(128, 0, 0, 0));
        mask.setVisibility(View.GONE);
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mask.getTag() instanceof DropdownColumnView) {
                    ((DropdownColumnView) mask.getTag()).hide();
                }
            }
        });
    }
}
