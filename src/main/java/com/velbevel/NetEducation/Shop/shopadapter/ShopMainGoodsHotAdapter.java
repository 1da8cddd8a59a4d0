/*
 * Shows recommended goods on the shop home screen as rows with a rounded product image, a name and
 * a price. Tapping a row starts GoodsDetailsActivity with the item's goods_id under the "id"
 * extra. Navigation uses the constructor's context inside the adapter. The listener stored by
 * setItemClickListener is not called by this code.
 */
package com.velbevel.NetEducation.Shop.shopadapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velbevel.NetEducation.Shop.shopactivity.GoodsDetailsActivity;
import com.velbevel.NetEducation.myretrofit.bean.ShopHomeBean;
import com.velbevel.NetEducation.widght.ImageViewRoundOval;
import com.seition.cloud.pro.guxiao.R;

import java.util.List;

public class ShopMainGoodsHotAdapter extends RecyclerView.Adapter<ShopMainGoodsHotAdapter.ViewHolder> {
    private Context mContext;
    private List<ShopHomeBean.GoodsHotBean> data;

    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    private OnItemClickListener mItemClickListener;

    /**
     * The list is kept by reference; the context serves Glide and startActivity, and because the
     * intent carries no new-task flag it should be an Activity.
     */
    public ShopMainGoodsHotAdapter(List<ShopHomeBean.GoodsHotBean> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context; mContext is used only for loading and navigation.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopmain_recommend, parent, false);
        return new ViewHolder(view);
    }

    /**
     * RequiresApi is a lint marker for API 16 or higher and adds no runtime check.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.click_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The details screen reads the goods id from the "id" extra, so the key must match
                // there.
                Intent intent=new Intent(mContext, GoodsDetailsActivity.class);
                intent.putExtra("id",data.get(position).goods_id);
                mContext.startActivity(intent);
            }
        });

        // Shape and radius are set on every bind, before Glide delivers the image, so the image is
        // drawn with rounded corners; 15 is passed as is to ImageViewRoundOval.
        holder.iv_classimg.setType(ImageViewRoundOval.TYPE_ROUND);
        holder.iv_classimg.setRoundRadius(15);
        Glide.with(mContext)
                .load(data.get(position).original_img)
                .into(holder.iv_classimg);
        holder.tv_title.setText(data.get(position).goods_name);
        // A yen sign is prefixed to the raw price string, so shop_price "99.00" shows as "¥99.00".
        holder.tv_price.setText("¥"+data.get(position).shop_price);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the four row views, including the rounded image view, so each bind does no view
     * lookup.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout click_item;
        ImageViewRoundOval iv_classimg;
        TextView tv_title;
        TextView tv_price;


        ViewHolder(View view) {
            super(view);
            click_item=view.findViewById(R.id.click_item);
            iv_classimg=view.findViewById(R.id.iv_classimg);
            tv_title=view.findViewById(R.id.tv_title);
            tv_price=view.findViewById(R.id.tv_price);
        }
    }

    /**
     * Declared for callers, but nothing in this adapter invokes it.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
