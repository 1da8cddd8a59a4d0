/*
 * Stand-in for the fj.dropdownmenu library (not served): a column of choices that its button opens
 * over the mask; picking a choice marks it, puts its text on the button, closes the column and tells
 * the SingleRow listener.
 */
package fj.dropdownmenu.lib.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import fj.dropdownmenu.lib.concat.DropdownI;
import fj.dropdownmenu.lib.pojo.DropdownItemObject;

public class DropdownColumnView extends LinearLayout {
    private DropdownI.SingleRow singleRow;
    private List<DropdownItemObject> items;
    private int selected;
    private DropdownButton button;
    private View mask;

    public DropdownColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        setVisibility(GONE);
    }

    public DropdownColumnView setSingleRow(DropdownI.SingleRow singleRow) {
        this.singleRow = singleRow;
        return this;
    }

    public DropdownColumnView setSingleRowList(List<DropdownItemObject> items, int selected) {
        this.items = items;
        this.selected = selected;
        return this;
    }

    public DropdownColumnView setButton(DropdownButton button) {
        this.button = button;
        return this;
    }

    /** The mask this column opens over (ViewUtils.injectViews sets it). */
    public void setMask(View mask) {
        this.mask = mask;
    }

    /** Builds the rows and lets the button open and close the column. */
    public void show() {
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            TextView row = new TextView(getContext());
            row.setText(items.get(i).text);
            row.setPadding(40, 30, 40, 30);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = index;
                    mark();
                    button.setText(items.get(index).text);
                    hide();
                    if (singleRow != null) {
                        singleRow.onSingleChanged(items.get(index));
                    }
                }
            });
            addView(row);
        }
        mark();
        button.setText(items.get(selected).text);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getVisibility() == VISIBLE) {
                    hide();
                } else {
                    open();
                }
            }
        });
    }

    private void mark() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == selected ? Color.rgb(46, 125, 246) : Color.rgb(33, 33, 33));
        }
    }

    private void open() {
        if (mask != null) {
            if (mask.getTag() instanceof DropdownColumnView) {
                ((DropdownColumnView) mask.getTag()).hide();
            }
            mask.setTag(this);
            mask.setVisibility(VISIBLE);
        }
        setVisibility(VISIBLE);
        button.setChecked(true);
    }

    public void hide() {
        if (mask != null && mask.getTag() == this) {
            mask.setTag(null);
            mask.setVisibility(GONE);
        }
        setVisibility(GONE);
        button.setChecked(false);
    }
}
