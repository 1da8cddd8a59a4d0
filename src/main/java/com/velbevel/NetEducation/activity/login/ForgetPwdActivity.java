package com.velbevel.NetEducation.activity.login;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velbevel.NetEducation.base.BaseActivty;
import com.velbevel.NetEducation.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.myretrofit.view.CodeReplyView;
import com.velbevel.NetEducation.utils.ToolUtil;
import com.seition.cloud.pro.guxiao.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码: a new password for a phone, proved by the SMS code of authority/getcode (purpose "2").
 */
public class ForgetPwdActivity extends BaseActivty implements BaseView, View.OnClickListener {
    private EditText et_usertel;
    private EditText et_code;
    private EditText et_setpwd;
    private TextView click_getcode;
    /**
     * Tells onSuccess which request a reply answers: 1 means get-code and 2 means the new password.
     * A get-code reply, which comes through codePresenter, sets 1 only while onSuccess handles it,
     * so a late code reply is never taken for the new password's.
     */
    private int requestState = 2;
    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * Sends the get-code requests and hands their replies to onSuccess as get-code replies.
     */
    private MyPresenter codePresenter = new MyPresenter(new CodeReplyView(this, () -> requestState = 1, () -> requestState = 2));
    private CountDownTimer downTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            click_getcode.setEnabled(false);
            click_getcode.setText(l / 1000 + "s");
        }

        @Override
        public void onFinish() {
            click_getcode.setEnabled(true);
            click_getcode.setText("获取验证码");
        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.activity_forgetpwd;
    }

    @Override
    protected String getContent() {
        return "忘记密码";
    }

    @Override
    protected void initView() {
        et_usertel = findViewById(R.id.et_usertel);
        et_code = findViewById(R.id.et_code);
        et_setpwd = findViewById(R.id.et_setpwd);
        click_getcode = findViewById(R.id.click_getcode);
        click_getcode.setOnClickListener(this);
        findViewById(R.id.click_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String phone = et_usertel.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToolUtil.showTip("请填写手机号");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        if (view.getId() == R.id.click_getcode) {
            map.put("purpose", "2");
            codePresenter.authoritygetcode(map);
            return;
        }
        String code = et_code.getText().toString();
        String pwd = et_setpwd.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToolUtil.showTip("请填写验证码");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToolUtil.showTip("请填写新密码");
            return;
        }
        map.put("code", code);
        map.put("pwd", pwd);
        myPresenter.authorityforgetPwd(map);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onSuccess(Object data) {
        BaseBean bean = (BaseBean) data;
        ToolUtil.showTip(bean.getMsg());
        if (bean.getCode().equals("200")) {
            if (requestState == 1) {
                downTimer.start();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onFailed(String error) {
        ToolUtil.showTip(error);
    }

    @Override
    protected void onDestroy() {
        // The countdown would otherwise tick on into the closed screen's views.
        downTimer.cancel();
        super.onDestroy();
    }
}
