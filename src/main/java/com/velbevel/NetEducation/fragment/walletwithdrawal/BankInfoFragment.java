/*
 * Collects the withdrawal account details and sends them, with the amount, as one withdrawal
 * request. initView wires the submit button to build the request map from the fields, and
 * MyPresenter sends it. onSuccess closes the hosting activity on code 200. A subclass changes only
 * the layout and getType, as AlipayInfoFragment does.
 */
package com.velbevel.NetEducation.fragment.walletwithdrawal;

import android.view.View;
import android.widget.EditText;

import com.seition.cloud.pro.guxiao.R;
import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.velbevel.NetEducation.base.BaseFragment;
import com.velbevel.NetEducation.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.utils.OpenUtil;
import com.velbevel.NetEducation.utils.ToolUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 银行卡信息 tab of the withdrawal screen: the holder's name, the bank and the card number, sent with
 * the amount typed on the screen (et_money) as a withdrawal request; once the server accepts it the
 * screen closes.
 */
public class BankInfoFragment extends BaseFragment implements BaseView {
    private MyPresenter myPresenter = new MyPresenter(this);

    @Override
    public int setLayoutId() {
        return R.layout.fragment_bankinfo;
    }

    /** Withdrawal type the server knows: "1" bank card. */
    protected String getType() {
        return "1";
    }

    @Override
    protected void initView() {
        rootView.findViewById(R.id.click_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                // getType is read on each tap, so an override such as AlipayInfoFragment's sends
                // its own type.
                map.put("type", getType());
                map.put("name", text(R.id.et_name));
                map.put("account", text(R.id.et_account));
                // et_bank is optional: a layout without it sends no bank key at all. Fields that
                // are present are sent even when empty.
                if (rootView.findViewById(R.id.et_bank) != null) {
                    map.put("bank", text(R.id.et_bank));
                }
                // The amount field lives in the hosting activity, not in this fragment's view, so
                // the activity must hold an et_money EditText or this line throws.
                map.put("money", ((EditText) getActivity().findViewById(R.id.et_money)).getText().toString().trim());
                myPresenter.userapplyWithdrawal(map);
            }
        });
    }

    /**
     * Returns the trimmed text of an EditText in this fragment's view; the id must exist there as
     * an EditText.
     */
    private String text(int id) {
        return ((EditText) rootView.findViewById(id)).getText().toString().trim();
    }

    @Override
    public void onSuccess(Object data) {
        BaseBean result = (BaseBean) data;
        if (result.getCode().equals("200")) {
            ToolUtil.showTip("提现申请已提交");
            // Finishing the hosting activity leaves the whole withdrawal screen, with every tab.
            getActivity().finish();
        } else if (result.getCode().equals("999")) {
            OpenUtil.openLoginActivity(getActivity(), LoginActivity.class);
        } else {
            ToolUtil.showTip(result.getMsg());
        }
    }

    @Override
    public void onFailed(String msg) {
        ToolUtil.showTip(msg);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
