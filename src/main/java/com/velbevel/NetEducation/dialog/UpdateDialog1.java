/*
 * Shows update progress as a bar, a percent label and an "n/100" label, with two buttons. Confirm
 * taps are forwarded to a listener the caller sets, while cancel taps just dismiss the dialog. All
 * views are found in onCreate, so setPro can only be used once the dialog has been shown. After
 * that, the caller reports each new percentage through setPro.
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

public class UpdateDialog1 extends Dialog {
    private Context mContext;
    private ProgressBar progress;
    private int pro;
    private TextView progress_percent;
    private TextView progress_number;
    private TextView tv_confirm;
    private TextView tv_cancel;
    private LinearLayout divider;
    private UpdateDialog1.OnCancelListener mOnCancelListener;
    /**
     * Receives confirm taps. While it is null, confirm does nothing and the dialog stays up.
     */
    private UpdateDialog1.OnConfirmListener mOnConfirmListener;

    public UpdateDialog1.OnConfirmListener getmOnConfirmListener() {
        return mOnConfirmListener;
    }

    public void setmOnConfirmListener(UpdateDialog1.OnConfirmListener onConfirmListener) {
        this.mOnConfirmListener = onConfirmListener;
    }

    public UpdateDialog1(@NonNull Context context) {
        super(context);
    }

    public UpdateDialog1(@NonNull Context context, int themeResId) {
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
        // Back dismisses the dialog; touches outside its window are ignored.
        setCanceledOnTouchOutside(false);

    }

    private void initView() {
        progress = (ProgressBar) findViewById(R.id.progress);
        progress_percent = (TextView) findViewById(R.id.progress_percent);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        progress_number = (TextView) findViewById(R.id.progress_number);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        divider = (LinearLayout) findViewById(R.id.divider);
        // Resets the bar and both labels to zero on creation so they start out consistent.
        progress.setProgress(0);
        progress_percent.setText("0%");
        progress_number.setText("0/100");
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.onConfirm(v);
                }

            }
        });
        // Cancel closes the dialog directly and calls no listener, even though a cancel listener
        // field is declared.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dismiss();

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
     * The views are assigned in initView, so this must wait until after onCreate. The value is
     * used as given, so 75 shows "75%" and "75/100".
     */
    public void setPro(int pro){
        this.pro=pro;
        progress.setProgress(pro);
        progress_percent.setText(pro+"%");
        progress_number.setText(pro+"/100");
    }

}
