package com.velbevel.NetEducation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.seition.cloud.pro.guxiao.R;

/**
 * Asks the user to confirm: a content line with confirm and cancel. Either tap closes the dialog;
 * a confirm tap is passed to the listener if one is set.
 */
public class ConfirmDialog extends Dialog {
    private String content;
    private String confirm;
    private String cancel;
    private OnConfirmListener mOnConfirmListener;

    public ConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setmOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.mOnConfirmListener = onConfirmListener;
    }

    /** Set these before show; an unset confirm or cancel text keeps the layout's own. */
    public void setContent(String content) {
        this.content = content;
    }

    public void setConfirm(String confirm) {
        this.confirm = confirm;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        TextView tv_content = findViewById(R.id.tv_content);
        TextView tv_confirm = findViewById(R.id.tv_confirm);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        tv_content.setText(content);
        if (confirm != null) {
            tv_confirm.setText(confirm);
        }
        if (cancel != null) {
            tv_cancel.setText(cancel);
        }
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.onConfirm(v);
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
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
