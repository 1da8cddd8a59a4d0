/*
 * Shows update progress as a bar, a percent label and an "n/100" label, with a confirm button
 * whose taps go to a listener the caller sets. The views are looked up only in onCreate, which
 * runs when the dialog is first shown. The caller then moves the progress by calling setPro again
 * and again.
 */
package com.velbevel.NetEducation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seition.cloud.pro.guxiao.R;

public class UpdateDialog extends Dialog {
    private Context mContext;
    private ProgressBar progress;
    private int pro;
    private TextView progress_percent;
    private TextView progress_number;
    private TextView tv_confirm;
    private LinearLayout divider;
    /**
     * Called on each tap of the confirm button. It may stay null, in which case the tap does
     * nothing and the dialog stays open.
     */
    private OnConfirmListener mOnConfirmListener;

    public OnConfirmListener getmOnConfirmListener() {
        return mOnConfirmListener;
    }

    public void setmOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.mOnConfirmListener = onConfirmListener;
    }

    public UpdateDialog(@NonNull Context context) {
        super(context);
    }

    public UpdateDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        initData();
        initView();
    }

    private void initData() {
        setCancelable(true);
        // The back key can still close the dialog, but a touch outside it cannot, so it only goes
        // away by back or by code.
        setCanceledOnTouchOutside(false);

    }

    private void initView() {
        progress = (ProgressBar) findViewById(R.id.progress);
        progress_percent = (TextView) findViewById(R.id.progress_percent);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        progress_number = (TextView) findViewById(R.id.progress_number);
        divider = (LinearLayout) findViewById(R.id.divider);
        // The bar and both labels start at zero so they agree with each other before setPro is
        // first called.
        progress.setProgress(0);
        progress_percent.setText("0%");
        progress_number.setText("0/100");
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The dialog is not dismissed here, so closing it after confirm is left to the
                // listener or caller.
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.onConfirm(v);
                }

            }
        });
    }

    public interface OnConfirmListener {
        void onConfirm(View view);
    }

    public interface OnCancelListener {
        void onCancel(View view);
    }
    /**
     * This needs onCreate to have run first, since the three views are assigned only in initView
     * and are null until then.
     */
    public void setPro(int pro){
        this.pro=pro;
        // The value is passed on unclamped and the labels assume a scale of 100, so 42 gives "42%"
        // and "42/100".
        progress.setProgress(pro);
        progress_percent.setText(pro+"%");
        progress_number.setText(pro+"/100");
    }

}
