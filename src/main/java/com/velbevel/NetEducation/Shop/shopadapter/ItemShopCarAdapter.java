/*
 * Binds cart rows from a list that the caller owns. The adapter keeps the reference it is given,
 * so the caller changes rows in that list and calls notifyDataSetChanged. getCount treats a null
 * list as empty. The check state lives on each row bean: the check box mirrors it on bind and
 * writes it back on a tap.
 */
package com.velbevel.NetEducation.Shop.shopadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velbevel.NetEducation.myretrofit.bean.ShopCartListBean;
import com.seition.cloud.pro.guxiao.R;

import java.util.List;

/**
 * Cart rows: check box, image, name, spec, price and count. Each check change is stored on the row
 * and reported to the OnStateChangeListener.
 */
public class ItemShopCarAdapter extends BaseAdapter {
    private List<ShopCartListBean.ShopCartList> data;
    private Context mContext;
    private OnStateChangeListener onStateChangeListener;

    public ItemShopCarAdapter(List<ShopCartListBean.ShopCartList> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows reuse convertView, and the listener is set again on each bind so it holds the
        // current item and position.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shop_car, parent, false);
        }
        final ShopCartListBean.ShopCartList item = data.get(position);
        final CheckBox cb_check = convertView.findViewById(R.id.cb_check);
        // The state comes from the bean, because a reused view may still show another row's check.
        cb_check.setChecked(item.isCheck());
        // An OnClickListener, not a checked-change listener, so setChecked during binding fires
        // nothing. Only a user tap reaches the bean and the host.
        cb_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setCheck(cb_check.isChecked());
                if (onStateChangeListener != null) {
                    // The first argument is always 0 here. The position and the new state let the
                    // host find the row that changed.
                    onStateChangeListener.onChange(0, position, cb_check.isChecked());
                }
            }
        });
        Glide.with(mContext).load(item.original_img).into((ImageView) convertView.findViewById(R.id.iv_img));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.goods_name);
        ((TextView) convertView.findViewById(R.id.tv_spec)).setText(item.spec_key_name);
        ((TextView) convertView.findViewById(R.id.tv_price)).setText("￥" + item.getShop_price());
        ((TextView) convertView.findViewById(R.id.tv_num)).setText("x" + item.getGoods_num());
        return convertView;
    }

    public interface OnStateChangeListener {
        void onChange(int state_type, int i, boolean isSelect);
    }
}
