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
    private int requset_state;
    private MyPresenter myPresenter = new MyPresenter(this);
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
            requset_state = 1;
            myPresenter.authoritygetcode(map);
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
        requset_state = 2;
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
            if (requset_state == 1) {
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
}
