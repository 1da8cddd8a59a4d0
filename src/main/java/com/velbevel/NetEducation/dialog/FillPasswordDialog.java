/*
 * Gates an action behind the account password. show decides: for type "2" it opens the dialog, for
 * any other type it skips the dialog and calls onPass at once. Confirm sends the typed text as
 * "pwd" to usercheckPwd, and the reply comes back through the BaseView callbacks. onSuccess closes
 * the dialog and calls onPass on code "200", closes it and opens LoginActivity on "999", and
 * otherwise shows the server's message, leaving the dialog open for another try.
 */
package com.velbevel.NetEducation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;

import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.velbevel.NetEducation.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.utils.EmptyUtil;
import com.velbevel.NetEducation.utils.OpenUtil;
import com.velbevel.NetEducation.utils.ToolUtil;
import com.seition.cloud.pro.guxiao.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands before a section: a section of type "2" opens only after the user has typed the password of
 * the account, which the server checks; any other type goes on at once. On success it runs onPass.
 */
public class FillPasswordDialog extends Dialog implements BaseView {
    private final String type;
    private final FillPasswordDialog.OnPassListener onPass;
    /**
     * Built with this dialog as its view, so the presenter's replies land in onSuccess and
     * onFailed below.
     */
    private final MyPresenter myPresenter = new MyPresenter(this);
    private EditText et_pwd;

    public FillPasswordDialog(@NonNull Context context, String type, FillPasswordDialog.OnPassListener onPass) {
        super(context, R.style.CustomDialog);
        this.type = type;
        this.onPass = onPass;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fillpassword);
        et_pwd = findViewById(R.id.et_pwd);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field shows the tip 请输入密码 (enter password) and sends nothing.
                if (EmptyUtil.isEmpty(et_pwd.getText().toString())) {
                    ToolUtil.showTip("请输入密码");
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("pwd", et_pwd.getText().toString());
                myPresenter.usercheckPwd(params);
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // The literal is on the left, so a null type takes the else branch instead of throwing.
        if ("2".equals(type)) {
            super.show();
        } else {
            onPass.onPass();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object result) {
        // usercheckPwd is the only request this dialog sends, so the result is cast to BaseBean
        // without a type check.
        BaseBean baseBean = (BaseBean) result;
        if (baseBean.getCode().equals("200")) {
            dismiss();
            onPass.onPass();
        } else if (baseBean.getCode().equals("999")) {
            dismiss();
            OpenUtil.openLoginActivity(getContext(), LoginActivity.class);
        } else {
            ToolUtil.showTip(baseBean.getMsg());
        }
    }

    @Override
    public void onFailed(String error) {
        // Any failure shows 网络链接超时 (network timeout) and leaves the dialog open.
        ToolUtil.showTip("网络链接超时");
    }

    public interface OnPassListener {
        void onPass();
    }
}
