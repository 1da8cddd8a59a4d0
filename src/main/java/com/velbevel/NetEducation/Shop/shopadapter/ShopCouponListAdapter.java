/*
 * Plain RecyclerView adapter over a list the caller passes in, showing each coupon's name and
 * amount. It reports taps on the claim button by position to an OnItemClickListener. The list is
 * kept by reference, so the caller's later changes show after a notify call. setItemClickListener
 * must run before the first tap, because onClick calls the listener without a check.
 */
package com.velbevel.NetEducation.Shop.shopadapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velbevel.NetEducation.myretrofit.bean.ShopCouponListBean;
import com.seition.cloud.pro.guxiao.R;

import java.util.List;

public class ShopCouponListAdapter extends RecyclerView.Adapter<ShopCouponListAdapter.ViewHolder> {
    private Context mContext;
    private List<ShopCouponListBean.ListBean> data;

    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    private OnItemClickListener mItemClickListener;

    /**
     * The context is used only to inflate rows; the list must not be null, since getItemCount
     * reads its size directly.
     */
    public ShopCouponListAdapter(List<ShopCouponListBean.ListBean> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_shopcoupons, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_title.setText(data.get(position).name);
        holder.tv_money.setText(data.get(position).money);

        // Each bind installs a new listener that captures the position at bind time and passes it
        // to the registered listener.
        holder.click_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the three row views so each bind does no view lookup.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private TextView tv_money;
        private TextView click_get;


        ViewHolder(View view) {
            super(view);
            tv_money=view.findViewById(R.id.tv_money);
            tv_title=view.findViewById(R.id.tv_title);
            click_get=view.findViewById(R.id.click_get);
        }
    }

    /**
     * Receives the adapter position of the row whose claim button was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
