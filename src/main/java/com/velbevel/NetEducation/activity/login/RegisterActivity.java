/*
 * Registration screen. Four input fields and the agreement checkbox gate a register request, and a
 * separate button asks for the SMS code for the phone number. Code requests go through
 * codePresenter and register requests through myPresenter, and both replies land in onSuccess.
 * There, requestState decides whether a "200" BaseBean starts the 60-second resend countdown or
 * stores the login flags and opens MainActivity. A HomeConfigureBean reply opens its agreeUrl in
 * MyWebViewActivity. The shared countdown timer is cancelled in onDestroy.
 */
package com.velbevel.NetEducation.activity.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velbevel.NetEducation.Constant;
import com.velbevel.NetEducation.MainActivity;
import com.velbevel.NetEducation.activity.web.MyWebViewActivity;
import com.velbevel.NetEducation.base.NoTitleBaseActivty;
import com.velbevel.NetEducation.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.myretrofit.bean.HomeConfigureBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.myretrofit.view.CodeReplyView;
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
 * 注册页面
 */
public class RegisterActivity extends NoTitleBaseActivty implements TextWatcher, BaseView {
    /**
     * Like the other bound fields, this is set by RegisterActivity_ViewBinding and set back to
     * null by its unbind.
     */
    @BindView(R.id.et_usertel)
    ClearEditText et_usertel;
    @BindView(R.id.et_code)
    ClearEditText et_code;
    @BindView(R.id.et_setpwd)
    ClearEditText et_setpwd;
    @BindView(R.id.et_confirmpwd)
    ClearEditText et_confirmpwd;
    @BindView(R.id.click_getcode)
    TextView click_getcode;
    @BindView(R.id.click_register)
    ImageView click_register;
    @BindView(R.id.procotol)
    CheckBox procotol;
    /**
     * Sends the register request. Its reply reaches onSuccess directly and is read against
     * whatever requestState holds at that moment.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * Tells onSuccess which request a BaseBean reply answers: 1 means get-code and 2 means
     * register. The register request sets 2; a get-code reply, which comes through codePresenter,
     * sets 1 only while onSuccess handles it, so a late code reply is never taken for a
     * registration.
     */
    private int requestState = 1;
    /**
     * Sends the get-code requests and hands their replies to onSuccess as get-code replies.
     */
    private MyPresenter codePresenter = new MyPresenter(new CodeReplyView(this, () -> requestState = 1, () -> requestState = 2));
    /**
     * The timer runs for 60 000 ms and ticks every 1 000 ms. onTick shows the whole seconds left,
     * so 59 999 ms left shows "59s". onFinish makes the button clickable again and shows the
     * resend text.
     */
    private CountDownTimer downTimer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            click_getcode.setText(millisUntilFinished / 1000 + "s");
        }
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onFinish() {
            click_getcode.setEnabled(true);
            click_getcode.setText("重新发送");
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        super.initView();
        // One watcher serves all four fields, and afterTextChanged rereads all of them on each
        // change.
        et_usertel.addTextChangedListener(this);
        et_code.addTextChangedListener(this);
        et_setpwd.addTextChangedListener(this);
        et_confirmpwd.addTextChangedListener(this);
    }

    /**
     * These five ids reach this method through the listeners set in RegisterActivity_ViewBinding.
     */
    @OnClick({R.id.click_getcode, R.id.click_register, R.id.click_close, R.id.click_agreement, R.id.click_yinsi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_close:  //返回键
                finish();
                break;
            case R.id.click_getcode://点击获取短信验证码
                String usertel0 = et_usertel.getText().toString();
                // Only an empty phone number is rejected before asking for a code; its format is
                // not checked here.
                if (TextUtils.isEmpty(usertel0)) {
                    ToolUtil.showTip("请填写手机号");
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("phone", usertel0);
                map.put("purpose", "1");
                // codePresenter's reply is handled as a code request.
                codePresenter.authoritygetcode(map);
                break;
            case R.id.click_register:  //注册
                String usertel = et_usertel.getText().toString();
                String code = et_code.getText().toString();
                String userpwd = et_setpwd.getText().toString();
                String userpwd_comfirm = et_confirmpwd.getText().toString();
                // The checks stop at the first failure, in this order: phone, code, password,
                // confirmation, equality, agreement. For example, password "ab" with confirmation
                // "ac" shows the mismatch tip and nothing is sent.
                if (TextUtils.isEmpty(usertel)) {
                    ToolUtil.showTip("请填写手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToolUtil.showTip("请填写验证码");
                    return;
                }
                if (TextUtils.isEmpty(userpwd)) {
                    ToolUtil.showTip("请填写密码");
                    return;
                }
                if (TextUtils.isEmpty(userpwd_comfirm)) {
                    ToolUtil.showTip("请确认密码");
                    return;
                }
                if (!userpwd.equals(userpwd_comfirm)) {
                    ToolUtil.showTip("两次输入密码不一致");
                    return;
                }
               // The checkbox is read only here, not in afterTextChanged, so the register button
               // can be clickable while the agreement is unticked.
               if(!procotol.isChecked()){
                   ToolUtil.showTip("请勾选用户协议");
                   return;
               }
                // Set before sending, so that the BaseBean reply coming through myPresenter is
                // handled as a registration.
                requestState = 2;
                Map<String, Object> map1 = new HashMap<>();
                map1.put("phone", usertel);
                map1.put("code", code);
                map1.put("pwd", userpwd);
                myPresenter.authorityregister(map1);

                break;
            case R.id.click_agreement:
                // Both links open pages under Constant.Base_Url. The second case reuses this
                // intent variable because all the cases of a switch share one scope.
                Intent intent = new Intent(mContext, MyWebViewActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", Constant.Base_Url + "/yhxy.html");
                mContext.startActivity(intent);
                break;
            case R.id.click_yinsi:
                intent = new Intent(mContext, MyWebViewActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", Constant.Base_Url+"/yszc.html");
                mContext.startActivity(intent);
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String usertel = et_usertel.getText().toString();
        String code = et_code.getText().toString();
        String userpwd = et_setpwd.getText().toString();
        String userpwd_comfirm = et_confirmpwd.getText().toString();

        // The button is clickable only when all four fields are non-empty. For example, with
        // phone, code and password filled but the confirmation empty, it keeps the dengluhui image
        // and stays unclickable.
        if (TextUtils.isEmpty(usertel) || TextUtils.isEmpty(code)
                || TextUtils.isEmpty(userpwd) ||
                TextUtils.isEmpty(userpwd_comfirm)) {
            Glide.with(this).load(R.drawable.dengluhui).into(click_register);
            click_register.setClickable(false);
        } else {
            Glide.with(this).load(R.drawable.denglu).into(click_register);
            click_register.setClickable(true);
        }
    }

    /**
     * Required by TextWatcher. Only afterTextChanged does any work.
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
        // A BaseBean answers either a code request or a register request. A HomeConfigureBean
        // carries agreeUrl for the agreement page. Replies of any other type are ignored.
        if (data instanceof BaseBean) {
            BaseBean bean = (BaseBean) data;
            if (bean.getCode().equals("200")) {
                // Both branches go on to show the server message below, so every success shows a
                // tip.
                if (requestState == 1) {
                    // Off until the countdown's onFinish, so no second code is asked meanwhile.
                    click_getcode.setEnabled(false);
                    downTimer.start();
                } else {
                    //设置为没有设置支付密码
                    SharedPreferencesUtil.putData("isSetPayPwd", "0");
                    // The new account is recorded as logged in. finish is not called, so this
                    // screen stays under MainActivity.
                    SharedPreferencesUtil.putData("isLogin", true);
                    OpenUtil.openActivity(this, MainActivity.class);
                }
                ToolUtil.showTip(bean.getMsg());
            } else {
                ToolUtil.showTip(bean.getMsg());
            }
        }else  if (data instanceof HomeConfigureBean) {
            HomeConfigureBean bean = (HomeConfigureBean) data;
            // The payload is passed through M.getDecodeData and parsed into
            // HomeConfigureBean.Data. If either step throws, the trace is printed and no page
            // opens.
            if (bean.getCode().equals("200")) {
               try {
                   String json = M.getDecodeData("YOUR_DECODE_KEY", bean.getData());
                   Log.e("返回数据", json);
                   Gson gson = new Gson();
                   HomeConfigureBean.Data config = gson.fromJson(json, HomeConfigureBean.Data.class);
                   Intent intent = new Intent(RegisterActivity.this, MyWebViewActivity.class);
                   intent.putExtra("title", "用户协议");
                   intent.putExtra("url", config.agreeUrl);
                   startActivity(intent);
                 }catch (Exception e){
                     e.printStackTrace();
                 }
            }else if (bean.getCode().equals("999")) {
                //需要重新登录
                OpenUtil.openLoginActivity(RegisterActivity.this, LoginActivity.class);
            } else {
                // Any code other than "200" or "999" only shows the server message.
                ToolUtil.showTip(bean.getMsg());
            }
        }
    }

    @Override
    public void onFailed(String error) {
        // The error text passed in is shown as it stands as a tip.
        ToolUtil.showTip(error);
    }

    @Override
    protected void onDestroy() {
        // The countdown would otherwise tick on into the unbound views.
        downTimer.cancel();
        super.onDestroy();
    }
}
