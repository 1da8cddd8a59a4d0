/*
 * Shows the wallet balance and opens the recharge, withdrawal and balance record screens. initView
 * ties the three click targets to onClick. onResume asks the presenter for the balance, so a
 * change made on one of those screens shows on return. onSuccess decodes the reply data, parses it
 * with Gson into UserBalanceBean.UserBalance and writes its balance into tv_balance; code 999
 * opens login and other codes show the server message.
 */
package com.velbevel.NetEducation.activity.personalcenter;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seition.cloud.pro.guxiao.R;
import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.velbevel.NetEducation.base.BaseActivty;
import com.velbevel.NetEducation.myretrofit.bean.UserBalanceBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.utils.M;
import com.velbevel.NetEducation.utils.OpenUtil;
import com.velbevel.NetEducation.utils.ToolUtil;

import java.util.HashMap;

/**
 * 我的钱包: the balance (asked again on every resume), with 充值, 提现 and 明细.
 */
public class MyWalletActivity extends BaseActivty implements BaseView, View.OnClickListener {
    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * Found in initView; onSuccess writes the balance here.
     */
    private TextView tv_balance;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_mywallet;
    }

    @Override
    protected String getContent() {
        return "我的钱包";
    }

    @Override
    protected void initView() {
        tv_balance = findViewById(R.id.tv_balance);
        findViewById(R.id.click_recharge).setOnClickListener(this);
        findViewById(R.id.click_withdrawal).setOnClickListener(this);
        findViewById(R.id.click_record).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance call takes no parameters, so an empty map is sent.
        myPresenter.userbalance(new HashMap<String, Object>());
    }

    @Override
    public void onClick(View view) {
        // Each click target opens its own screen; any other id does nothing.
        switch (view.getId()) {
            case R.id.click_recharge:
                OpenUtil.openActivity(this, RechargeActivity.class);
                break;
            case R.id.click_withdrawal:
                OpenUtil.openActivity(this, ApplyWithdrawalActivity.class);
                break;
            case R.id.click_record:
                OpenUtil.openActivity(this, BalanceRecordActivity.class);
                break;
        }
    }

    @Override
    public void onSuccess(Object data) {
        // Only the balance reply is handled; other bean types are ignored.
        if (data instanceof UserBalanceBean) {
            UserBalanceBean result = (UserBalanceBean) data;
            if (result.getCode().equals("200")) {
                // A decode or parse failure is only logged and leaves the shown balance as it was.
                try {
                    String decodeData = M.getDecodeData("YOUR_DECODE_KEY", result.getData());
                    tv_balance.setText(new Gson().fromJson(decodeData, UserBalanceBean.UserBalance.class).balance);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (result.getCode().equals("999")) {
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            } else {
                ToolUtil.showTip(result.getMsg());
            }
        }
    }

    @Override
    public void onFailed(String msg) {
        // Network failures show their error text as a tip.
        ToolUtil.showTip(msg);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
