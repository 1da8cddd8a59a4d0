/*
 * A full-width popup built from the pop_share layout: the constructor wires the three tap targets
 * to onClick, which forwards a share choice to the caller's Handler as an empty message and then
 * closes the popup. The Handler is the only link back to the caller, so whoever shows the popup
 * must handle what arrives on it.
 */
package com.velbevel.NetEducation.popwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.seition.cloud.pro.guxiao.R;

/**
 * Bottom popup with the share targets: 微信好友 sends 110 and 朋友圈 sends 111 to the handler it is
 * given; any choice or 取消 closes it.
 */
public class SharePopwindow extends PopupWindow implements View.OnClickListener {
    private final Handler handler;

    public SharePopwindow(Activity activity, Handler handler) {
        // The last argument true makes the popup focusable, so it takes input focus while it is
        // shown.
        super(activity.getLayoutInflater().inflate(R.layout.pop_share, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.handler = handler;
        // A transparent background keeps the popup window from painting anything behind the
        // inflated layout.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.PopupWindowAnimation);
        getContentView().findViewById(R.id.click_wxfriend).setOnClickListener(this);
        getContentView().findViewById(R.id.click_wxcircle).setOnClickListener(this);
        getContentView().findViewById(R.id.click_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.click_wxfriend) {
            handler.sendEmptyMessage(110);
        } else if (v.getId() == R.id.click_wxcircle) {
            handler.sendEmptyMessage(111);
        }
        // Dismiss runs after any message is sent, for every tapped view, so the cancel target
        // needs no branch of its own.
        dismiss();
    }
}
