/*
 * Collects a digit code in the EditText et_pwd and mirrors it in the boxes of ll_pwd. The window
 * sits at the bottom at full width, with the soft keyboard forced open. After each change the
 * watcher redraws every box. When the text length equals the number of boxes, it closes the dialog
 * and passes the text to InputCompleteListener.
 */
package com.velbevel.NetEducation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seition.cloud.pro.guxiao.R;

/**
 * Takes the six-digit pay password: one box per digit, shown as a dot. Once the sixth digit is in,
 * the dialog closes and hands the password to the InputCompleteListener.
 */
public class SercurityDialog extends Dialog {
    private InputCompleteListener inputCompleteListener;

    public SercurityDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    public void setOnInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sercurity);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Keeps the keyboard up when the window appears, since typing is the only way to fill the
        // boxes.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        final LinearLayout boxes = findViewById(R.id.ll_pwd);
        final EditText et_pwd = findViewById(R.id.et_pwd);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        et_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Box i shows a dot while the text is longer than i characters. With 3 typed,
                // boxes 0 to 2 show ● and the rest are blank, so deleting a digit clears the last
                // filled box.
                for (int i = 0; i < boxes.getChildCount(); i++) {
                    ((TextView) boxes.getChildAt(i)).setText(i < s.length() ? "●" : "");
                }
                // The length is compared with the box count in the layout, so the code length
                // follows how many children ll_pwd has.
                if (s.length() == boxes.getChildCount()) {
                    dismiss();
                    if (inputCompleteListener != null) {
                        inputCompleteListener.inputComplete(s.toString());
                    }
                }
            }
        });
    }

    public interface InputCompleteListener {
        void inputComplete(String msg);
    }
}
