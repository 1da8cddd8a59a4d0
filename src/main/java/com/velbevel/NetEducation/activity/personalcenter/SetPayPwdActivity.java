/*
 * Lets a user set a payment password. It loads the user's profile to show the phone number,
 * requests a verification code for that phone, then sends phone, code and the twice-typed password
 * to the server. Every server reply comes back through onSuccess. The profile reply is told apart
 * by its type, and httpstate tells whether a BaseBean answers the code request (0) or the password
 * request (1). A 60-second countdown locks the code button between requests and is cancelled in
 * onDestroy.
 */
package com.velbevel.NetEducation.activity.personalcenter;

import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.velbevel.NetEducation.base.BaseActivty;
import com.velbevel.NetEducation.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.myretrofit.bean.UserInfomationBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.utils.EmptyUtil;
import com.velbevel.NetEducation.utils.M;
import com.velbevel.NetEducation.utils.OpenUtil;
import com.velbevel.NetEducation.utils.SharedPreferencesUtil;
import com.velbevel.NetEducation.utils.ToolUtil;
import com.google.gson.Gson;
import com.seition.cloud.pro.guxiao.R;

import java.util.HashMap;
import java.util.Map;

public class SetPayPwdActivity extends BaseActivty implements BaseView {

    @BindView(R.id.tv_verificationcode)
    TextView     tv_verificationcode;
    //电话号码
    @BindView(R.id.tv_phone)
    TextView     tv_phone;
    //验证码
    @BindView(R.id.et_verificationcode)
    EditText     et_verificationcode;
    //密码
    @BindView(R.id.et_paypwd)
    EditText     et_paypwd;
    //密码2
    @BindView(R.id.et_paypwdtwo)
    EditText     et_paypwdtwo;
    /**
     * The presenter is built with this activity as its BaseView, so its replies return through
     * onSuccess and onFailed.
     */
    private MyPresenter            myPresenter = new MyPresenter(this);
    /**
     * Set only when a code is requested; the confirm step reuses this value rather than reading
     * tv_phone again.
     */
    private String phone = ""; //手机号
    private String code  = ""; //验证码
    private String paypwd  = ""; //密码
    private String paypwdtwo  = ""; //密码2

    //0是获取验证码 1是支付密码设置
    private int httpstate = -1;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setpaypwd;
    }

    @Override
    protected String getContent() {
        return "设置支付密码";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取个人信息接口
        // tv_phone is filled only when this reply arrives. Until then, tapping for a code finds an
        // empty phone and stops with a tip.
        myPresenter.authorityinfomation(new HashMap<String, Object>());
    }

    /**
     * 按钮点击事件
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R.id.tv_verificationcode, R.id.click_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_verificationcode:
                phone = tv_phone.getText().toString();
                if (EmptyUtil.isEmpty(phone)) {
                    ToolUtil.showTip("手机号获取异常");
                    return;
                }
                // Marks the next BaseBean reply as the code request, so success there only shows
                // the server's message and leaves the screen open.
                httpstate=0;
                // Stays disabled until the countdown's onFinish enables it again, which blocks a
                // repeat request for 60 seconds.
                tv_verificationcode.setEnabled(false);
                //获取验证码接口
                Map map = new HashMap();
                map.put("phone", phone);
                map.put("purpose", "3");
                myPresenter.authoritygetcode(map);

                // Starts when the request is sent, not when it succeeds, so the button stays
                // locked for the full minute either way.
                downTimer.start();
                break;
            case R.id.click_confirm:
                // Only the two password fields are checked below; the code is passed on as typed.
                code = et_verificationcode.getText().toString();
                paypwd = et_paypwd.getText().toString();
                paypwdtwo = et_paypwdtwo.getText().toString();
                if(EmptyUtil.isEmpty(paypwd)) {
                    ToolUtil.showTip("请设置支付密码");
                    return;
                }
                if(EmptyUtil.isEmpty(paypwdtwo)) {
                    ToolUtil.showTip("请确认支付密码");
                    return;
                }
                // Only a minimum length of 6 is enforced here; for example "123456" and "1234567"
                // both pass this check.
                if(paypwd.length()<6||paypwdtwo.length()<6) {
                    ToolUtil.showTip("请输入6位数字");
                    return;
                }
                // Reached only when both entries have at least 6 characters, so two different
                // 6-character entries get the mismatch tip here.
                if(!paypwd.equals(paypwdtwo)) {
                    ToolUtil.showTip("两次输入的支付密码不一致");
                    return;
                }
                //支付密码设置接口
                Map map_ = new HashMap();
                map_.put("phone", phone);
                map_.put("code", code);
                map_.put("paypwd", paypwd);
                // Set just before sending so that the BaseBean reply to this request stores the
                // flag and closes the screen.
                httpstate=1;
                myPresenter.authoritysetpaypwd(map_);
                break;
        }
    }

    /**
     * 验证码获取后实现定时器
     */
    private CountDownTimer downTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left; for example 59999 ms / 1000 gives "59s" because integer
            // division truncates.
            tv_verificationcode.setText(millisUntilFinished / 1000 + "s");

        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onFinish() {
            // Enables the button again, after onViewClicked disabled it, so the user can ask for a
            // new code.
            tv_verificationcode.setEnabled(true);
            tv_verificationcode.setText("重新发送");
        }
    };

    @Override
    public void onSuccess(Object obj) {
        // Matches the exact class, not instanceof, so a subclass of BaseBean does not enter this
        // branch.
        if(obj.getClass() == BaseBean.class) {
            BaseBean baseBean = (BaseBean)obj;
            // Code "200" means success, "999" sends the user to login, and any other code shows
            // the server's message.
            if(baseBean.getCode().equals("200")) {
                // After a successful password request, "isSetPayPwd" is stored as "1" and the
                // screen closes; the tip below still shows after finish().
                if(httpstate==1) {
                    SharedPreferencesUtil.putData("isSetPayPwd", "1");
                    finish();
                }
                ToolUtil.showTip(baseBean.getMsg());
            }else if(baseBean.getCode().equals("999")) {
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            }else{
                ToolUtil.showTip(baseBean.getMsg());
            }
        }else if(obj instanceof UserInfomationBean) {
            UserInfomationBean userInfomationBean = (UserInfomationBean)obj;
            if(userInfomationBean.getCode().equals("200")) {
                try {
                    // The data field is decoded by M.getDecodeData and then parsed by Gson; a
                    // failure in either step is only printed, which leaves tv_phone blank.
                    String result = M.getDecodeData("YOUR_DECODE_KEY", userInfomationBean.getData());
                    Gson gson = new Gson();
                    UserInfomationBean.UserInfomation userInfomation = gson.fromJson(result, UserInfomationBean.UserInfomation.class);
                    tv_phone.setText(userInfomation.phone);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if(userInfomationBean.getCode().equals("999")) {
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            }else {
                ToolUtil.showTip(userInfomationBean.getMsg());
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onFailed(String error) {
        // Every failure shows the same timeout tip and ignores the error text; httpstate and any
        // running countdown are left unchanged.
        ToolUtil.showTip("网络链接超时");
    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onDestroy() {
        // The countdown would otherwise tick on into the unbound views.
        downTimer.cancel();
        super.onDestroy();
    }

}
