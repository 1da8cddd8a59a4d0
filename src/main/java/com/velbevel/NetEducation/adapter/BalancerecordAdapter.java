/*
 * Binds each balance record to one item_balancerecord row, starting from an empty list that the
 * screen fills later.
 */
package com.velbevel.NetEducation.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seition.cloud.pro.guxiao.R;
import com.velbevel.NetEducation.myretrofit.bean.BalanceRecordBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Rows of the balance records: what moved the money, when, the signed amount and the balance after it.
 */
public class BalancerecordAdapter extends BaseQuickAdapter<BalanceRecordBean.BalanceRecord, BaseViewHolder> {

    public BalancerecordAdapter() {
        super(R.layout.item_balancerecord, new ArrayList<BalanceRecordBean.BalanceRecord>());
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceRecordBean.BalanceRecord item) {
        helper.setText(R.id.tv_title, item.title);
        // ctime holds seconds since the epoch, so it is multiplied by 1000 for Date's
        // milliseconds, for example 1600000000 becomes 1600000000000 ms; it must parse as a long
        // or binding the row throws.
        helper.setText(R.id.tv_date, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(item.ctime) * 1000)));
        helper.setText(R.id.tv_money, item.money);
        helper.setText(R.id.tv_balance, "余额 " + item.balance);
    }
}
