package com.velbevel.NetEducation.base;

import android.view.View;
import android.widget.TextView;

import com.seition.cloud.pro.guxiao.R;

/**
 * Base of the screens with the shared title bar (layout include_title): titleContent shows
 * getContent and titleLeft goes back.
 */
public abstract class BaseActivty extends NoTitleBaseActivty {
    protected TextView titleContent;

    @Override
    protected void initTitle() {
        titleContent = findViewById(R.id.titleContent);
        if (titleContent != null) {
            titleContent.setText(getContent());
        }
        View titleLeft = findViewById(R.id.titleLeft);
        if (titleLeft != null) {
            titleLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    protected String getContent() {
        return "";
    }
}
