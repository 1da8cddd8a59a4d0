/*
 * Shows dialog_buy1 with confirm and cancel. Both buttons close the dialog. Confirm then calls the
 * listener set through setmOnConfirmListener and passes it the tapped view. With no listener set,
 * confirm only closes, like cancel.
 */
package com.velbevel.NetEducation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.seition.cloud.pro.guxiao.R;

/**
 * Offered on a section that is not bought and is not sold alone: buy the course to learn it.
 */
public class Buy1Dialog extends Dialog {
    private Buy1Dialog.OnConfirmListener mOnConfirmListener;

    public Buy1Dialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setmOnConfirmListener(Buy1Dialog.OnConfirmListener onConfirmListener) {
        this.mOnConfirmListener = onConfirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buy1);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is already dismissed when the listener runs. The field is read at tap
                // time, so a listener set after show still counts.
                dismiss();
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.onConfirm(v);
                }
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface OnConfirmListener {
        void onConfirm(View view);
    }
}
