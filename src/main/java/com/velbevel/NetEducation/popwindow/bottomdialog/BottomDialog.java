/*
 * Hosts an AddressSelector in a dialog pinned to the bottom edge at full width. Each setter only
 * forwards to the selector, so listeners and styling set after construction still reach the
 * picker. The selector, with its region data, is built inside the constructor, before the dialog
 * is shown.
 */
package com.velbevel.NetEducation.popwindow.bottomdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.seition.cloud.pro.guxiao.R;

/**
 * The region picker (AddressSelector) in a dialog along the bottom of the screen.
 */
public class BottomDialog extends Dialog {
    private AddressSelector selector;

    public BottomDialog(Context context) {
        super(context, R.style.CustomDialog);
        // The selector must exist before setContentView, which takes its inflated view.
        selector = new AddressSelector(context);
        setContentView(selector.getView());
        Window window = getWindow();
        // Window gravity and size are set after setContentView, so the dialog spans the screen
        // width and is only as tall as the picker.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        selector.setOnAddressSelectedListener(listener);
    }

    /**
     * The close button only calls this listener; nothing here dismisses the dialog, so the
     * listener has to do it.
     */
    public void setDialogDismisListener(AddressSelector.OnDialogCloseListener listener) {
        selector.setOnDialogCloseListener(listener);
    }

    public void setSelectorAreaPositionListener(AddressSelector.onSelectorAreaPositionListener listener) {
        selector.setOnSelectorAreaPositionListener(listener);
    }

    public void setTextSize(float sp) {
        selector.setTextSize(sp);
    }

    public void setIndicatorBackgroundColor(int colorRes) {
        selector.setIndicatorBackgroundColor(colorRes);
    }

    public void setTextSelectedColor(int colorRes) {
        selector.setTextSelectedColor(colorRes);
    }

    public void setTextUnSelectedColor(int colorRes) {
        selector.setTextUnSelectedColor(colorRes);
    }
}
