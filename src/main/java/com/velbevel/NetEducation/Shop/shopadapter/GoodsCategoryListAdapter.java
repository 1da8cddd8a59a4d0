package com.velbevel.NetEducation.Shop.shopadapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.myretrofit.bean.ShopGoodsListBean;
import com.seition.cloud.pro.guxiao.R;

import java.util.ArrayList;

/**
 * Goods of a category or group in a grid: image, name, price and sales. A tap on a cell (click_item)
 * goes to the screen's onItemChildClick.
 */
public class GoodsCategoryListAdapter extends BaseQuickAdapter<ShopGoodsListBean.ShopGoodsList, BaseViewHolder> {

    public GoodsCategoryListAdapter() {
        super(R.layout.item_goodscategorylist, new ArrayList<ShopGoodsListBean.ShopGoodsList>());
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopGoodsListBean.ShopGoodsList item) {
        helper.addOnClickListener(R.id.click_item);
        helper.setText(R.id.tv_title, item.goods_name);
        helper.setText(R.id.tv_price, "¥" + item.shop_price);
        helper.setText(R.id.tv_sales, "已售" + item.sales_sum);
        Glide.with(mContext).load(item.original_img).into((ImageView) helper.getView(R.id.iv_image));
    }
}
