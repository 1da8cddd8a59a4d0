/*
 * Fills each order row from a ShopOrderList. The names of its goods are joined with 、 and their
 * goods_num values are summed into the count shown next to order_amount. The first goods'
 * original_img is loaded with Glide.
 */
package com.velbevel.NetEducation.Shop.shopadapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.myretrofit.bean.ShopOrderListBean;
import com.seition.cloud.pro.guxiao.R;

import java.util.ArrayList;

/**
 * 商城订单列表: order number, state, the first goods' image, the goods names and the amount; a row
 * reports click_item.
 */
public class MyShopOrderListAdapter extends BaseQuickAdapter<ShopOrderListBean.ShopOrderList, BaseViewHolder> {

    public MyShopOrderListAdapter() {
        super(R.layout.item_shoporderlist, new ArrayList<ShopOrderListBean.ShopOrderList>());
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopOrderListBean.ShopOrderList item) {
        helper.addOnClickListener(R.id.click_item);
        helper.setText(R.id.tv_order_sn, "订单号：" + item.order_sn);
        helper.setText(R.id.tv_status, item.status_text);
        // For example, goods A with num 2 and goods B with num 1 give "A、B" and a count of 3.
        // Every goods_num must parse as an int, or parseInt throws while the row is being bound.
        StringBuilder names = new StringBuilder();
        int count = 0;
        for (ShopOrderListBean.ShopOrderGoodsBean goods : item.goods) {
            names.append(names.length() > 0 ? "、" : "").append(goods.goods_name);
            count += Integer.parseInt(goods.goods_num);
        }
        helper.setText(R.id.tv_goods, names);
        helper.setText(R.id.tv_money, "共" + count + "件商品 合计：¥" + item.order_amount);
        // The image load is guarded because get(0) would throw on an order with an empty goods
        // list.
        if (!item.goods.isEmpty()) {
            Glide.with(mContext).load(item.goods.get(0).original_img).into((ImageView) helper.getView(R.id.iv_img));
        }
    }
}
