/*
 * Login screen. The phone and password fields set the login button's image and whether it can be
 * clicked, through afterTextChanged. A click on the button sends both values through
 * MyPresenter.authoritylogin. The reply comes back to onSuccess, which acts only on a LoginBean.
 * On code "200" it turns the payload into LoginBean.Data, stores isSetPayPwd and isLogin through
 * SharedPreferencesUtil, and closes the screen. The close, forgot-password and register taps go
 * through the same onViewClicked switch.
 */
package com.velbevel.NetEducation.activity.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velbevel.NetEducation.base.NoTitleBaseActivty;
import com.velbevel.NetEducation.myretrofit.bean.LoginBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.utils.AppManager;
import com.velbevel.NetEducation.utils.M;
import com.velbevel.NetEducation.utils.OpenUtil;
import com.velbevel.NetEducation.utils.SharedPreferencesUtil;
import com.velbevel.NetEducation.utils.ToolUtil;
import com.velbevel.NetEducation.widght.ClearEditText;
import com.google.gson.Gson;
import com.seition.cloud.pro.guxiao.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录页面
 */
public class LoginActivity extends NoTitleBaseActivty implements TextWatcher, BaseView {
    /**
     * Set by the LoginActivity_ViewBinding constructor, and set back to null by its unbind, so all
     * three views are only usable between bind and unbind.
     */
    @BindView(R.id.et_usertel)
    ClearEditText et_usertel;
    @BindView(R.id.et_userpwd)
    ClearEditText et_userpwd;
    @BindView(R.id.click_login)
    ImageView click_login;
    /**
     * The presenter is built with this activity as its BaseView, so its replies come back through
     * this class's onSuccess, onFailed and loading methods.
     */
    private MyPresenter myPresenter = new MyPresenter(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        super.initView();
        // Both fields share this one watcher. afterTextChanged rereads both fields on every
        // change, so it does not matter which field fired.
        et_usertel.addTextChangedListener(this);
        et_userpwd.addTextChangedListener(this);
    }

    /**
     * All four ids reach this method through the listeners set in LoginActivity_ViewBinding, and
     * the switch picks the action by view id.
     */
    @OnClick({R.id.click_login, R.id.click_forgetpwd, R.id.click_register, R.id.click_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_close://返回键
                finish();
                break;
            case R.id.click_login:  //登录
                String usertel = et_usertel.getText().toString();
                String userpwd = et_userpwd.getText().toString();
                // The checks run phone first, then password, and stop at the first empty field.
                // With both fields empty, only the phone tip appears. A value of only spaces is
                // not empty, so it passes and is sent as it stands.
                if (TextUtils.isEmpty(usertel)) {
                    ToolUtil.showTip("请输入注册手机号");
                    return;
                }
                if (TextUtils.isEmpty(userpwd)) {
                    ToolUtil.showTip("请输入密码");
                    return;
                }
                // The raw field text goes under the keys "phone" and "pwd". The answer to this
                // request arrives later in onSuccess, not here.
                Map<String, Object> map = new HashMap<>();
                map.put("phone", usertel);
                map.put("pwd", userpwd);
                myPresenter.authoritylogin(map);
                break;
            case R.id.click_forgetpwd: //忘记密码
                OpenUtil.openActivity(this, ForgetPwdActivity.class);
                break;
            case R.id.click_register: //前往注册
                OpenUtil.openActivity(this, RegisterActivity.class);
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String usertel = et_usertel.getText().toString();
        String userpwd = et_userpwd.getText().toString();
        // The button turns unclickable with the dengluhui image when either field is empty. For
        // example, phone "a" with an empty password disables it; once both fields are non-empty it
        // gets the denglu image and becomes clickable.
        if (TextUtils.isEmpty(usertel) || TextUtils.isEmpty(userpwd)) {
            Glide.with(this).load(R.drawable.dengluhui).into(click_login);
            click_login.setClickable(false);
        } else {
            Glide.with(this).load(R.drawable.denglu).into(click_login);
            click_login.setClickable(true);
        }
    }

    /**
     * Required by TextWatcher. Only afterTextChanged does any work on this screen.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }


    /**
     * BaseView loading hooks; this screen shows no loading indicator.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object data) {
        // A reply of any other type is ignored.
        if (data instanceof LoginBean) {
            LoginBean bean = (LoginBean) data;
            // Any code other than "200" shows the server message and leaves the screen and the
            // stored flags as they were.
            if (bean.getCode().equals("200")) {
                try {
                    // The payload string is passed through M.getDecodeData, and the result is
                    // parsed by Gson into LoginBean.Data. A throw from either step lands in the
                    // catch below.
                    String json = M.getDecodeData("YOUR_DECODE_KEY", bean.getData());
                    Gson gson = new Gson();
                    LoginBean.Data dataResponse = gson.fromJson(json, LoginBean.Data.class);
                    //本地保存是否设置过支付密码
                    SharedPreferencesUtil.putData("isSetPayPwd", dataResponse.isSetPayPwd);
                    // isLogin is stored only after decoding and parsing succeed, and only then
                    // does the screen close. If either step throws, the flag is left unchanged and
                    // the screen stays open.
                    SharedPreferencesUtil.putData("isLogin", true);
                    finish();
                    ToolUtil.showTip(bean.getMsg());
                } catch (Exception e) {
                    // On this path the failure is only printed, and the user sees no tip.
                    e.printStackTrace();
                }
            } else {
                ToolUtil.showTip(bean.getMsg());
            }
        }
    }

    @Override
    public void onFailed(String error) {

    }
}
