package com.velbevel.NetEducation.base;

import android.widget.TextView;

import com.seition.cloud.pro.guxiao.R;

/**
 * Base of the screens with the shared title bar whose back control does nothing by itself: the
 * screen decides what leaving means (e.g. asks first).
 */
public abstract class NoBackBaseActivty extends NoTitleBaseActivty {

    @Override
    protected void initTitle() {
        TextView titleContent = findViewById(R.id.titleContent);
        if (titleContent != null) {
            titleContent.setText(getContent());
        }
    }

    protected String getContent() {
        return "";
    }
}
