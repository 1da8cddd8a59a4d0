/*
 * Shows a consent dialog whose body is a fixed sentence naming two documents, each turned into a
 * blue, tappable link. Tapping a link starts MyWebViewActivity with a title and a URL formed from
 * Constant.Base_Url plus a page path. The confirm and cancel buttons forward the tap to their
 * listeners and then dismiss. Because the dismiss happens inside the null check, neither button
 * closes the dialog unless its listener has been set. The Context kept by either constructor is
 * used to start the activity and to read the link color.
 */
package com.velbevel.NetEducation.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.velbevel.NetEducation.Constant;
import com.velbevel.NetEducation.activity.web.MyWebViewActivity;
import com.seition.cloud.pro.guxiao.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("InflateParams")
public class YinSiDialog extends Dialog {
    private Context mContext;
    private TextView tv_content;
    private TextView tv_confirm;
    private TextView tv_cancel;
    private OnCancelListener mOnCancelListener;
    private OnConfirmListener mOnConfirmListener;
    /**
     * Only stored and returned by its accessors; initView builds its text from a fixed string
     * instead.
     */
    private String content;

    public void setmOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.mOnConfirmListener = onConfirmListener;
    }

    public void setmOnCancelListener(OnCancelListener onCancelListener) {
        this.mOnCancelListener = onCancelListener;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public YinSiDialog(@NonNull Context context) {
        super(context);
        this.mContext=context;
    }

    public YinSiDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_yinsi);
        initData();
        initView();
    }

    private void initData() {
        setCancelable(true);
        // The back key cancels the dialog, but a touch outside does not.
        setCanceledOnTouchOutside(false);

    }

    private void initView() {
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);

        // Highlight the agreement titles and open each one in the web view when tapped
        String text = "3.\u00a0你可以查看完整版的《用户协议》和《隐私政策》以便了解我们收集、使用、共享、存储信息的情况，以及对信息的保护措施。";
        SpannableString spanableInfo = new SpannableString(text);
        // The brackets are not regex metacharacters, so this matches the title literally. It
        // appears once in the text, at offsets 12 to 18: three characters for "3.", the no-break
        // space and nine more before the bracket.
        Pattern p = Pattern.compile("《用户协议》");
        Matcher m = p.matcher(text);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            // EXCLUSIVE_EXCLUSIVE keeps the span from growing if text were inserted at either
            // edge.
            spanableInfo.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(mContext, MyWebViewActivity.class);
                    intent.putExtra("title", "用户协议");
                    intent.putExtra("url", Constant.Base_Url+"/yhxy.html");
                    mContext.startActivity(intent);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The color span covers the same range as the click span, so exactly the tappable part
            // shows in blue.
            spanableInfo.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Setting the text again after each match hands the view the string with every span
            // added so far.
            tv_content.setText(spanableInfo);
            // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // The second title follows the character right after the first, so it matches at offsets
        // 19 to 25.
        Pattern p1 = Pattern.compile("《隐私政策》");
        Matcher m1 = p1.matcher(text);
        while (m1.find()) {
            int start = m1.start();
            int end = m1.end();
            spanableInfo.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(mContext, MyWebViewActivity.class);
                    intent.putExtra("title", "隐私政策");
                    intent.putExtra("url", Constant.Base_Url+"/yszc.html");
                    mContext.startActivity(intent);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanableInfo.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // This call comes after both titles have spans, so the view ends up showing both
            // links.
            tv_content.setText(spanableInfo);
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        }

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.onConfirm(v);
                    // Dismiss sits inside the null check, so without a confirm listener the tap
                    // leaves the dialog open.
                    dismiss();
                }

            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (mOnCancelListener != null) {
                    mOnCancelListener.onCancel(v);
                    // Likewise, cancel closes the dialog only when a cancel listener has been set.
                    dismiss();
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
}
