/*
 * Shows a two-tab withdrawal screen and fills in the user's balance. onCreate selects the starting
 * tab from the "page" intent extra and asks the presenter for the balance with an empty parameter
 * map. The presenter reports back through the BaseView callbacks, and onSuccess fills the balance
 * label, stores the balance and minimum, and sets the amount hint. The all-withdrawal click copies
 * the stored balance into the amount field, so it only has a value after a successful response.
 */
package com.velbevel.NetEducation.activity.personalcenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velbevel.NetEducation.base.BasePageFragmentAdapter;
import com.velbevel.NetEducation.base.CommonBasePagerActivity;
import com.velbevel.NetEducation.fragment.walletwithdrawal.AlipayInfoFragment;
import com.velbevel.NetEducation.fragment.walletwithdrawal.BankInfoFragment;
import com.velbevel.NetEducation.myretrofit.bean.UserBalanceBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.utils.M;
import com.velbevel.NetEducation.utils.ToolUtil;
import com.google.gson.Gson;
import com.seition.cloud.pro.guxiao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ApplyWithdrawalActivity extends CommonBasePagerActivity  implements BaseView {
  private List<Fragment> list;
  /**
   * Built with this activity as its BaseView, so results of requests made here come back to
   * onSuccess or onFailed.
   */
  private MyPresenter myPresenter=new MyPresenter(this);

  public void initData() {

  }

  @Override public void onSuccess(Object data) {
    if (data instanceof UserBalanceBean) {
      UserBalanceBean result = (UserBalanceBean) data;
      // Only code "200" is parsed; any other code shows the server's message as a tip and changes
      // nothing else.
      if (result.getCode().equals("200")) {
        String decodeData = null;
        try {
          // If decoding or Gson parsing throws, the exception is only printed and the stored
          // balance, minimum and views keep their previous values.
          decodeData = M.getDecodeData("YOUR_DECODE_KEY", result.getData());
          UserBalanceBean.UserBalance userBalance = new Gson().fromJson(decodeData, UserBalanceBean.UserBalance.class);
          totalmoney = userBalance.balance;
          tv_applymoney.setText(userBalance.balance);
          limitmoney = userBalance.minWithdraw;
          et_money.setHint("最低提现"+limitmoney+"元");

        } catch (Exception e) {
          e.printStackTrace();
        }
      } else {
        ToolUtil.showTip(result.getMsg());
      }
    }
  }

  @Override public void onFailed(String msg) {

  }

  @Override public void showLoading() {

  }

  @Override public void hideLoading() {

  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Defaults to 0, the first entry added in initFragmentList (the bank fragment), so the index
    // follows that list's order.
    viewPager.setCurrentItem(getIntent().getIntExtra("page", 0));
    myPresenter.userbalance(new HashMap<String, Object>());
  }

  @Override
  protected void initFragmentList() {
    // getmTitles lists its two titles in the same order as these fragments.
    list = new ArrayList<>();
    list.add(new BankInfoFragment());
    list.add(new AlipayInfoFragment());
  }

  @Override
  protected BasePageFragmentAdapter getPagerAdapter() {
    return new BasePageFragmentAdapter(getSupportFragmentManager(), this, list) {
    };
  }

  @Override
  protected String[] getmTitles() {
    return new String[] { "银行卡信息", "支付宝信息" };
  }

  @Override
  protected String getContent() {
    return "钱包提现";
  }

  @Override
  protected int setLayoutId() {
    return R.layout.activity_applywithdrawal;
  }

  @BindView(R.id.tv_applymoney) TextView tv_applymoney;

  @BindView(R.id.et_money) EditText et_money;

  @BindView(R.id.click_allwithdrawal) TextView click_allwithdrawal;

  private String limitmoney,totalmoney;

  @OnClick({ R.id.click_allwithdrawal })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.click_allwithdrawal:
        // Copies the last loaded balance string; before any successful response totalmoney is
        // still null.
        et_money.setText(totalmoney);
        break;
    }
  }
}
