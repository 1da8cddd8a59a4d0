/*
 * Shows the three choices of dialog_buy. tv_buy calls OnBuyListener, tv_buy1 calls OnBuy1Listener,
 * and tv_cancel only closes. Each tap dismisses first and then calls its listener if one is set,
 * so a choice with no listener acts like cancel. The two listeners are independent: a screen may
 * set either, both or none.
 */
package com.velbevel.NetEducation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.seition.cloud.pro.guxiao.R;

/**
 * Offered on a section that is not bought but is sold alone: buy the whole course or only this section.
 */
public class BuyDialog extends Dialog {
    private BuyDialog.OnBuyListener mOnBuyListener;
    private BuyDialog.OnBuy1Listener mOnBuy1Listener;

    public BuyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setmOnBuyListener(BuyDialog.OnBuyListener onBuyListener) {
        this.mOnBuyListener = onBuyListener;
    }

    public void setmOnBuy1Listener(BuyDialog.OnBuy1Listener onBuy1Listener) {
        this.mOnBuy1Listener = onBuy1Listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buy);
        // The listener fields are read when the user taps, not when the views are wired, so a
        // setter called after show still takes effect.
        findViewById(R.id.tv_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnBuyListener != null) {
                    mOnBuyListener.OnBuy(v);
                }
            }
        });
        findViewById(R.id.tv_buy1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnBuy1Listener != null) {
                    mOnBuy1Listener.OnBuy1(v);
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

    /** Buy the whole course. */
    public interface OnBuyListener {
        void OnBuy(View view);
    }

    /** Buy only this section. */
    public interface OnBuy1Listener {
        void OnBuy1(View view);
    }
}
