/*
 * Lets the user pay a shop order through Alipay, WeChat Pay or the account balance; the order
 * number and amount arrive as Intent extras "id" and "money". initView shows the amount and
 * requests the user's balance. The pay button then sends the request for whichever payment box is
 * checked, and each reply arrives in onSuccess, which branches on the bean type. Alipay hands the
 * returned order string to PayTask on a worker thread and gets the outcome back through a Handler.
 * WeChat builds a PayReq from server fields and sends it to the WeChat app, and balance payment
 * first requires a saved payment password. The back key and the title button both ask for
 * confirmation before leaving.
 */
package com.velbevel.NetEducation.Shop.shopactivity;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.velbevel.NetEducation.Constant;
import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.velbevel.NetEducation.activity.personalcenter.SetPayPwdActivity;
import com.velbevel.NetEducation.alipay.PayResult;
import com.velbevel.NetEducation.base.NoBackBaseActivty;
import com.velbevel.NetEducation.dialog.ConfirmDialog;
import com.velbevel.NetEducation.dialog.SercurityDialog;
import com.velbevel.NetEducation.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.myretrofit.bean.ShopAlipayBean;
import com.velbevel.NetEducation.myretrofit.bean.ShopBalaceBean;
import com.velbevel.NetEducation.myretrofit.bean.ShopWxpayBean;
import com.velbevel.NetEducation.myretrofit.bean.UserBalanceBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.utils.EmptyUtil;
import com.velbevel.NetEducation.utils.M;
import com.velbevel.NetEducation.utils.OpenUtil;
import com.velbevel.NetEducation.utils.ToolUtil;
import com.google.gson.Gson;
import com.seition.cloud.pro.guxiao.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class ShopSelectPayActivity extends NoBackBaseActivty implements BaseView {
    @BindView(R.id.tv_paymoney)
    TextView tv_paymoney;
    private String paypwd;
    private String rechargeId = "";
    @BindView(R.id.keyongyue)
    TextView keyongyue;
    @BindView(R.id.zhifubao)
    CheckBox zhifubao;
    @BindView(R.id.weixin)
    CheckBox weixin;
    @BindView(R.id.yue)
    CheckBox yue;
    /**
     * Available balance as text, taken from the balance reply. It stays empty until that reply
     * succeeds and is compared with paymoney when paying by balance.
     */
    private String canusebalance="";

    @Override
    protected String getContent() {
        return "订单支付";
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_shopselectpay;
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Constant.resultcode != 1) {//除了默认值1其他三个状态都要结束当前页面
            // Each of these statuses is reset to 1 after finishing so that the same status does
            // not close the next payment screen that resumes. Any value other than 1, 0, -1 or -2
            // leaves the screen open.
            if (Constant.resultcode == 0) {
                finish();
                Constant.resultcode = 1;
            } else if (Constant.resultcode == -1) {
                finish();
                Constant.resultcode = 1;
            } else if (Constant.resultcode == -2) {
                finish();
                Constant.resultcode = 1;
            }
        }
    }


    private String paymoney = "";
    private MyPresenter myPresenter = new MyPresenter(this);


    @Override
    protected void initView() {
        super.initView();
        // The amount is shown with a ¥ prefix exactly as passed in, and is kept as text in
        // paymoney for the balance check.
        tv_paymoney.setText("¥" + getIntent().getStringExtra("money"));
        paymoney = getIntent().getStringExtra("money");
        // The balance request takes no parameters. Its UserBalanceBean reply fills keyongyue and
        // canusebalance.
        myPresenter.userbalance(new HashMap<String, Object>());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Only the back key is consumed, and only on ACTION_DOWN, so back can leave the screen
        // only through the dialog's confirm button. Other keys return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                ConfirmDialog confirmDialog = new ConfirmDialog(ShopSelectPayActivity.this, R.style.CustomDialog);
                confirmDialog.setContent("确定不付款吗？");
                confirmDialog.setConfirm("不付款");
                confirmDialog.setCancel("再想想");
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View view) {
                        ShopSelectPayActivity.this.finish();
                    }
                });
                confirmDialog.show();
                return true;
            }
            return false;
        }
        return false;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R.id.zhifubaoly, R.id.weixinly, R.id.yuely, R.id.click_pay, R.id.titleLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_pay:
                // The checks run in the order Alipay, WeChat, balance, and only the first checked
                // box is used. The row handlers below each check exactly one box.
                if (zhifubao.isChecked()){
                  //支付宝支付
                    Map<String, Object> map = new HashMap<String, Object>();
                    // Alipay and WeChat requests carry only the order number and the fixed source
                    // "app"; the amount is not sent from here.
                    map.put("order_sn", getIntent().getStringExtra("id"));
                    map.put("pay_from", "app");
                    myPresenter.shopalipay(map);
                }else if (weixin.isChecked()){
                    //微信支付
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("order_sn", getIntent().getStringExtra("id"));
                    map.put("pay_from", "app");
                    myPresenter.shopwxpay(map);
                }else if (yue.isChecked()){
                    //余额支付
                    if (Double.parseDouble(paymoney)>Double.parseDouble(canusebalance)){
                        ToolUtil.showTip("余额不足");
                    }else {
                        //显示是否有支付密码
                        SharedPreferences sp = getSharedPreferences("NetEducation_config", MODE_PRIVATE);
                        // The flag is read from the NetEducation_config preferences. An empty
                        // value and any value other than "1" both send the user to
                        // SetPayPwdActivity instead of paying.
                        String isSetPayPwd = sp.getString("isSetPayPwd", "");
                        if (EmptyUtil.isEmpty(isSetPayPwd)) {
                            OpenUtil.openActivity(this, SetPayPwdActivity.class);
                            return;
                        }
                        if (!isSetPayPwd.equals("1")) {
                            OpenUtil.openActivity(this, SetPayPwdActivity.class);
                        } else {
                            SercurityDialog sercurityDialog = new SercurityDialog(this);
                            // The password entered in the dialog is sent with the order number,
                            // and the reply comes back as a ShopBalaceBean.
                            sercurityDialog.setOnInputCompleteListener(new SercurityDialog.InputCompleteListener() {
                                @Override
                                public void inputComplete(String msg) {
                                    type=3;
                                    Map<String, Object> map = new HashMap<String, Object>();
                                    map.put("order_sn", getIntent().getStringExtra("id"));
                                    map.put("paypwd", msg);
                                    myPresenter.shopbalace(map);
                                }
                            });
                            sercurityDialog.show();
                        }
                    }
                }
                break;
            case R.id.zhifubaoly:
                // Each row checks its own payment box and clears the other two, so the pay button
                // sees a single choice.
                type=1;
                zhifubao.setChecked(true);
                weixin.setChecked(false);
                yue.setChecked(false);
                break;
            case R.id.weixinly:
                type=2;
                zhifubao.setChecked(false);
                weixin.setChecked(true);
                yue.setChecked(false);
                break;
            case R.id.yuely:
                type=2;
                zhifubao.setChecked(false);
                weixin.setChecked(false);
                yue.setChecked(true);
                break;
            case R.id.titleLeft:
                // This is the same confirmation as for the back key: the screen closes only when
                // the user confirms.
                ConfirmDialog confirmDialog = new ConfirmDialog(ShopSelectPayActivity.this, R.style.CustomDialog);
                confirmDialog.setContent("确定不付款吗？");
                confirmDialog.setConfirm("不付款");
                confirmDialog.setCancel("再想想");
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View view) {
                        ShopSelectPayActivity.this.finish();
                    }
                });
                confirmDialog.show();
                break;
        }
    }

    /**
     * Created and registered anew on each successful WeChat reply, using the app id sent by the
     * server.
     */
    private IWXAPI api;
    private int type=1;
    /**
     * Message.what tag that marks the Alipay result posted from the payment thread.
     */
    private final static int SDK_PAY_FLAG = 1;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onFailed(String msg) {
        // Every failure shows the same timeout tip whatever msg says, and the screen stays open.
        ToolUtil.showTip("网络链接超时");
    }

    @Override
    public void onSuccess(Object o) {
        // Replies are told apart by bean type. The payment beans share one rule: "200" proceeds,
        // "999" opens login, and any other code shows the server's message.
        if (o instanceof ShopAlipayBean) {
            ShopAlipayBean bean = (ShopAlipayBean) o;
            if (bean.getCode().equals("200")) {

                try {
                    String result = M.getDecodeData("YOUR_DECODE_KEY", bean.getData());
                    // The alipay field of the parsed reply is the order string passed unchanged to
                    // PayTask.payV2.
                    final ShopAlipayBean.ShopAlipay alipayInfo = new Gson().fromJson(result, ShopAlipayBean.ShopAlipay.class);
                    Log.e("返回参数", result.replace("\"", ""));
                    // This no-argument Handler binds to the looper of the thread running
                    // onSuccess, so handleMessage runs there when it shows a tip and calls finish.
                    final Handler handler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            switch (msg.what) {
                                // Any resultStatus other than "9000" shows a failure tip; both
                                // outcomes then close the screen.
                                case SDK_PAY_FLAG: {
                                    @SuppressWarnings("unchecked")
                                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                                    String resultStatus = payResult.getResultStatus();
                                    // 判断resultStatus 为9000则代表支付成功
                                    if (TextUtils.equals(resultStatus, "9000")) {
                                        ToolUtil.showTip("支付成功");
                                        finish();
                                    } else {
                                        ToolUtil.showTip("支付失败");
                                        finish();
                                    }
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                    };
                    // payV2 blocks until the Alipay flow ends, so it runs on its own thread. Its
                    // result map is handed back through handler.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask payTask = new PayTask(ShopSelectPayActivity.this);

                            // The second argument, true, asks the Alipay SDK to show its loading
                            // indicator while paying.
                            Map<String, String> result = payTask.payV2(alipayInfo.alipay, true);
                            Log.i("msp", result.toString());
                            // The raw result map is sent as msg.obj, and the handler wraps it in
                            // PayResult.
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            handler.sendMessage(msg);
                        }
                    };
                    // 在子线程中调用支付
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (bean.getCode().equals("999")) {
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            } else {
                ToolUtil.showTip(bean.getMsg());
            }
        } else if (o instanceof ShopWxpayBean) {
            ShopWxpayBean bean = (ShopWxpayBean) o;
            if (bean.getCode().equals("200")) {
                try {
                    String result = M.getDecodeData("YOUR_DECODE_KEY", bean.getData());
                    Log.e("返回参数", result);
                    //解析微信支付入参
                    final ShopWxpayBean.JoinWxpay wxpay = new Gson().fromJson(result, ShopWxpayBean.JoinWxpay.class);
                    // The app id comes from the server reply and is also stored in the shared
                    // static Constant.APP_ID.
                    api = WXAPIFactory.createWXAPI(ShopSelectPayActivity.this, null);
                    // 将该app注册到微信
                    api.registerApp(wxpay.appid);
                    Constant.APP_ID = wxpay.appid;
                    SortedMap<Object, Object> sortedMap = new TreeMap<Object, Object>();
                    sortedMap.put("appid", wxpay.appid);
                    sortedMap.put("partnerid", wxpay.partnerid);
                    sortedMap.put("prepayid", wxpay.prepayid);
                    sortedMap.put("package", wxpay.packagevalue);
                    sortedMap.put("noncestr", wxpay.noncestr);
                    sortedMap.put("timestamp", wxpay.timestamp);
                    sortedMap.put("osign", wxpay.sign);
                    // Every PayReq field, including sign, is copied from the decoded reply and
                    // nothing is signed on the device. WeChat accepts the request only if the
                    // server's signature matches these exact values.
                    final PayReq req = new PayReq();
                    req.appId = wxpay.appid;
                    req.partnerId = wxpay.partnerid;
                    req.prepayId = wxpay.prepayid;
                    req.packageValue = wxpay.packagevalue;
                    req.nonceStr = wxpay.noncestr;
                    req.timeStamp = wxpay.timestamp;
                    req.sign = wxpay.sign;
                    // sendReq only hands the request to WeChat. No payment result is handled in
                    // this method, and the screen stays open.
                    api.sendReq(req);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (bean.getCode().equals("999")) {
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            } else {
                ToolUtil.showTip(bean.getMsg());
            }

        } else if (o instanceof ShopBalaceBean) {
            ShopBalaceBean bean = (ShopBalaceBean) o;
            if (bean.getCode().equals("200")) {
                // On success the server's message is shown and the screen is closed.
                ToolUtil.showTip(bean.getMsg());
                finish();
                try {
                    String result = M.getDecodeData("YOUR_DECODE_KEY", bean.getData());
                    Log.e("返回参数", result);
                    final ShopBalaceBean.ShopBalace balance = new Gson().fromJson(result, ShopBalaceBean.ShopBalace.class);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (bean.getCode().equals("999")) {
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            } else {
                ToolUtil.showTip(bean.getMsg());
            }
        } else if (o instanceof UserBalanceBean) {
            UserBalanceBean userBalanceBean= (UserBalanceBean) o;
            // Unlike the payment replies, a non-200 code here only shows the message; "999" gets
            // no login redirect.
            if (userBalanceBean.getCode().equals("200")){
                try {
                    String result = M.getDecodeData("YOUR_DECODE_KEY", userBalanceBean.getData());
                    final UserBalanceBean.UserBalance userBalance = new Gson().fromJson(result, UserBalanceBean.UserBalance.class);
                    // The label and canusebalance are set only when decoding and parsing succeed;
                    // otherwise canusebalance keeps its previous value.
                    keyongyue.setText("(可用余额：¥"+userBalance.balance+")");
                    canusebalance=userBalance.balance;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                ToolUtil.showTip(userBalanceBean.getMsg());
            }
        }else if (o instanceof BaseBean){
            // Any other BaseBean reply closes the screen on "200" and otherwise only shows its
            // message.
            BaseBean baseBean= (BaseBean) o;
            if (baseBean.getCode().equals("200")){
                ToolUtil.showTip(baseBean.getMsg());
                finish();
            }else {
                ToolUtil.showTip(baseBean.getMsg());
            }
        }
    }
}
