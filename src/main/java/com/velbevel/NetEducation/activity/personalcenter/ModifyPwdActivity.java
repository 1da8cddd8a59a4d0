/*
 * Collects the old and the new password, checks that neither is empty, and sends them as oldpwd
 * and pwd through authoritymodifyPwd. The reply in onSuccess opens login on 999; otherwise it
 * shows the server's message and closes the screen only on 200.
 */
package com.velbevel.NetEducation.activity.personalcenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.velbevel.NetEducation.base.BaseActivty;
import com.velbevel.NetEducation.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.utils.OpenUtil;
import com.velbevel.NetEducation.utils.ToolUtil;
import com.seition.cloud.pro.guxiao.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码: the old password and the new one, changed on the server (authority/modifyPwd).
 */
public class ModifyPwdActivity extends BaseActivty implements BaseView, View.OnClickListener {
    private EditText et_oldpwd;
    private EditText et_newpwd;
    private MyPresenter myPresenter = new MyPresenter(this);

    @Override
    protected int setLayoutId() {
        return R.layout.activity_modifypwd;
    }

    @Override
    protected String getContent() {
        return "修改密码";
    }

    @Override
    protected void initView() {
        et_oldpwd = findViewById(R.id.et_oldpwd);
        et_newpwd = findViewById(R.id.et_newpwd);
        findViewById(R.id.click_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Not trimmed, unlike the feedback text, so spaces stay part of a password and a field of
        // spaces passes the empty check.
        String oldpwd = et_oldpwd.getText().toString();
        String newpwd = et_newpwd.getText().toString();
        // The old password is checked first, so with both fields empty only 请输入原密码 shows.
        if (TextUtils.isEmpty(oldpwd)) {
            ToolUtil.showTip("请输入原密码");
            return;
        }
        if (TextUtils.isEmpty(newpwd)) {
            ToolUtil.showTip("请输入新密码");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("oldpwd", oldpwd);
        // The new password goes under the key "pwd", next to "oldpwd".
        map.put("pwd", newpwd);
        myPresenter.authoritymodifyPwd(map);
    }

    @Override
    public void onSuccess(Object data) {
        BaseBean bean = (BaseBean) data;
        if (bean.getCode().equals("999")) {
            OpenUtil.openLoginActivity(this, LoginActivity.class);
            return;
        }
        ToolUtil.showTip(bean.getMsg());
        // On any other code the screen stays open with both fields filled, so the user can correct
        // them and retry.
        if (bean.getCode().equals("200")) {
            finish();
        }
    }

    @Override
    public void onFailed(String error) {
        ToolUtil.showTip(error);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
