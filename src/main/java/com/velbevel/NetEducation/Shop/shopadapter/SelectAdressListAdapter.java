/*
 * Binds shipping-address records into a list row that shows the consignee, phone, full address, a
 * default tag and a selection mark. The caller stores the chosen address id with setSelect. Each
 * later bind compares a row's address_id with that stored id to pick the mark image. Taps on the
 * row, the mark and the edit control go to the base adapter's child-click listener.
 */
package com.velbevel.NetEducation.Shop.shopadapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.myretrofit.bean.ShopGetAddressListBean;
import com.velbevel.NetEducation.utils.EmptyUtil;
import com.seition.cloud.pro.guxiao.R;

import java.util.ArrayList;

/**
 * Decription: 地址列表适配器
 */

public class SelectAdressListAdapter extends BaseQuickAdapter<ShopGetAddressListBean.ShopGetAddressList, BaseViewHolder> {


    /**
     * Starts with an empty list; rows arrive later through the base adapter's data methods.
     */
    public SelectAdressListAdapter() {
        super(R.layout.item_selectaddress, new ArrayList<ShopGetAddressListBean.ShopGetAddressList>());
    }

    @Override
    protected void convert(final BaseViewHolder helper, ShopGetAddressListBean.ShopGetAddressList item) {
        // Registering these three view ids lets a single child-click listener tell row, mark and
        // edit taps apart by the id of the tapped view.
        helper.addOnClickListener(R.id.click_item);
        helper.addOnClickListener(R.id.iv_selected);
        helper.addOnClickListener(R.id.click_edit);
        helper.setText(R.id.tv_name,item.consignee);
        helper.setText(R.id.tv_phone,item.mobile);
        // The five address parts are joined with no separator, so province "A", city "B", district
        // "C", town "D" and street "E" show as "ABCDE".
        helper.setText(R.id.tv_adress,item.provincename+item.cityname+item.districtname+item.twonname+item.address);
        // Only the exact string "1" shows the default tag. Rows are reused, so both branches set
        // visibility to clear what a previous item left.
        if (item.is_default.equals("1")){
            helper.setVisible(R.id.tv_default,true);
        }else {
            helper.setVisible(R.id.tv_default,false);
        }
        // With no id stored, every row gets the unselected image; otherwise only the row whose
        // address_id equals the stored id gets the other one.
        if (EmptyUtil.isEmpty(isSelect)){
            Glide.with(mContext)
                    .load(R.drawable.weixuan)
                    .into((ImageView) helper.getView(R.id.iv_selected));
        }else {
            if (isSelect.equals(item.address_id)){
                Glide.with(mContext)
                        .load(R.drawable.duihao)
                        .into((ImageView) helper.getView(R.id.iv_selected));
            }else {
                Glide.with(mContext)
                        .load(R.drawable.weixuan)
                        .into((ImageView) helper.getView(R.id.iv_selected));
            }
        }


    }

    /**
     * Address id that convert compares against; setting it does not redraw rows, so a refresh must
     * follow.
     */
    private String isSelect;
    public void setSelect(String isSelect){
        this.isSelect=isSelect;
    }


}
