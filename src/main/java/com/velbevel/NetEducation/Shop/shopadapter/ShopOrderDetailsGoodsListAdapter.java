/*
 * Plain ListView adapter over an order's goods, using the position as item id. A row view is
 * inflated only when there is none to reuse. Every getView call looks up its five children again
 * and rewrites all of them, so nothing from a previous position stays shown.
 */
package com.velbevel.NetEducation.Shop.shopadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velbevel.NetEducation.myretrofit.bean.ShopOrderInfoBean;
import com.seition.cloud.pro.guxiao.R;

import java.util.List;

/**
 * 订单详情的商品列表: image, name, spec, price and count of each goods of the order.
 */
public class ShopOrderDetailsGoodsListAdapter extends BaseAdapter {
    private List<ShopOrderInfoBean.ShopOrderGoodsBean> data;
    private Context mContext;

    public ShopOrderDetailsGoodsListAdapter(List<ShopOrderInfoBean.ShopOrderGoodsBean> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A null list gives an empty list view instead of a crash; getItem and getView are then
        // never asked for a row.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shoporder_goods, parent, false);
        }
        ShopOrderInfoBean.ShopOrderGoodsBean item = data.get(position);
        // Glide loads the image into iv_img. The text fields show the values as they come, so a
        // goods_price of 12.5 and a goods_num of 2 become ¥12.5 and x2.
        Glide.with(mContext).load(item.original_img).into((ImageView) convertView.findViewById(R.id.iv_img));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.goods_name);
        ((TextView) convertView.findViewById(R.id.tv_spec)).setText(item.spec_key_name);
        ((TextView) convertView.findViewById(R.id.tv_price)).setText("¥" + item.goods_price);
        ((TextView) convertView.findViewById(R.id.tv_num)).setText("x" + item.goods_num);
        return convertView;
    }
}
