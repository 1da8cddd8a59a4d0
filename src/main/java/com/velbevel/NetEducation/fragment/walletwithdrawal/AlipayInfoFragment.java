package com.velbevel.NetEducation.fragment.walletwithdrawal;

import com.seition.cloud.pro.guxiao.R;

/**
 * 支付宝信息 tab of the withdrawal screen: the real name and the Alipay account, sent as
 * BankInfoFragment sends a card.
 */
public class AlipayInfoFragment extends BankInfoFragment {

    @Override
    public int setLayoutId() {
        return R.layout.fragment_alipayinfo;
    }

    /** Withdrawal type the server knows: "2" Alipay. */
    @Override
    protected String getType() {
        return "2";
    }
}
