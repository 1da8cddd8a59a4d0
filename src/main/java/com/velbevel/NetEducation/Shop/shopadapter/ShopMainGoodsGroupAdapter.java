/*
 * Lists goods categories on the shop home screen, each row showing an image, a name and a remark.
 * Tapping a row opens ShopGoodsListActivity with the category's id and name as the "id" and
 * "title" extras. Navigation happens inside the adapter through the constructor's context. The
 * OnItemClickListener stored by setItemClickListener is not called anywhere in this code.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velbevel.NetEducation.Shop.shopactivity.ShopGoodsListActivity;
import com.velbevel.NetEducation.myretrofit.bean.ShopHomeBean;
import com.seition.cloud.pro.guxiao.R;

import java.util.List;

public class ShopMainGoodsGroupAdapter extends RecyclerView.Adapter<ShopMainGoodsGroupAdapter.ViewHolder> {
    private Context mContext;
    private List<ShopHomeBean.GoodsGroupBean> data;

    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    private OnItemClickListener mItemClickListener;

    /**
     * The list is kept by reference, and the context is used both for Glide and for startActivity.
     * The intent carries no new-task flag, so an Activity context is expected.
     */
    public ShopMainGoodsGroupAdapter(List<ShopHomeBean.GoodsGroupBean> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, while image loading and navigation use mContext.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopmain_classify, parent, false);
        return new ViewHolder(view);
    }

    /**
     * RequiresApi only tells lint that callers need API 16 or higher; it adds no runtime check.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.click_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The receiving activity reads these two extras by the keys "id" and "title", so
                // renaming a key here breaks the hand-off.
                Intent intent=new Intent(mContext, ShopGoodsListActivity.class);
                intent.putExtra("id",data.get(position).id);
                intent.putExtra("title",data.get(position).name);
                mContext.startActivity(intent);
            }
        });

        // Glide loads the category image URL into the row image; a recycled row's earlier request
        // for the same view is replaced.
        Glide.with(mContext)
                .load(data.get(position).image)
                .into(holder.iv_image);
        holder.tv_title.setText(data.get(position).name);
        holder.tv_remark.setText(data.get(position).remark);

    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read directly.
        return data.size();
    }

    /**
     * Caches the four row views so each bind does no view lookup.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout click_item;
        ImageView iv_image;
        TextView tv_title;
        TextView tv_remark;


        ViewHolder(View view) {
            super(view);
            click_item=view.findViewById(R.id.click_item);
            iv_image=view.findViewById(R.id.iv_image);
            tv_title=view.findViewById(R.id.tv_title);
            tv_remark=view.findViewById(R.id.tv_remark);
        }
    }

    /**
     * Declared for callers, but no method in this adapter invokes it.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
