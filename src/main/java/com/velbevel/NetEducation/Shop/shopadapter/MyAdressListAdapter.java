package com.velbevel.NetEducation.Shop.shopadapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.myretrofit.bean.ShopGetAddressListBean;
import com.seition.cloud.pro.guxiao.R;

import java.util.ArrayList;

/**
 * The user's addresses: name, phone, default mark and the address with its region names. The row
 * (click_item) and its edit button (click_edit) go to the item-child click listener; the address
 * set with setSelect carries a check mark.
 */
public class MyAdressListAdapter extends BaseQuickAdapter<ShopGetAddressListBean.ShopGetAddressList, BaseViewHolder> {
    private String isSelect;

    public MyAdressListAdapter() {
        super(R.layout.item_selectaddress, new ArrayList<ShopGetAddressListBean.ShopGetAddressList>());
    }

    public void setSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopGetAddressListBean.ShopGetAddressList item) {
        helper.addOnClickListener(R.id.click_item);
        helper.addOnClickListener(R.id.click_edit);
        helper.setText(R.id.tv_name, item.consignee);
        helper.setText(R.id.tv_phone, item.mobile);
        helper.setText(R.id.tv_adress, item.provincename + item.cityname + item.districtname + item.twonname + item.address);
        helper.setVisible(R.id.tv_default, "1".equals(item.is_default));
        ImageView iv_selected = helper.getView(R.id.iv_selected);
        iv_selected.setImageResource(R.drawable.duihao);
        iv_selected.setVisibility(item.address_id.equals(isSelect) ? View.VISIBLE : View.GONE);
    }
}
