package com.velbevel.NetEducation.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A waiting dialog shown while a request runs. It is made on the first show, so it can be created
 * with an activity that is not started yet.
 */
public class AlertDialogUtil {
    private Context context;
    private ProgressDialog dialog;

    public AlertDialogUtil(Context context) {
        this.context = context;
    }

    public void show() {
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("请稍候...");
            dialog.setCancelable(false);
        }
        dialog.show();
    }

    public void hide() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
