/*
 * ListView adapter for a coupon picker that shows each coupon's amount, name and validity range
 * with a checkbox. At most one row is checked, the one whose index matches click_position. A row
 * tap reports its position to the registered listener. The caller then sets the new position with
 * setClick_position and must call notifyDataSetChanged for the checkboxes to redraw.
 */
package com.velbevel.NetEducation.Shop.shopadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbevel.NetEducation.myretrofit.bean.ShopReadyOrderBean;
import com.seition.cloud.pro.guxiao.R;

import java.util.List;

public class ShopPopCouponsAdapter extends BaseAdapter {
    private Context mContext;
    private List<ShopReadyOrderBean.CouponListBean> data;
    private OnItemClickListener mItemClickListener;
    /**
     * Index of the checked coupon; -1 matches no position, so no row is checked.
     */
    private int click_position=-1;

    public ShopPopCouponsAdapter(List<ShopReadyOrderBean.CouponListBean> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows nothing instead of failing.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable when the list changes.
        return position;
    }

    /**
     * Stores the index only; nothing redraws until the adapter is notified.
     */
    public void setClick_position(int click_position){
        this.click_position=click_position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and tags a holder only for a new view. A recycled view reuses the holder stored
        // in its tag, so lookups happen once per view.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shop_popcoupons, parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set the checkbox, because a recycled view may still be checked from the
        // row it showed before.
        if (position==click_position){
            holder.cb_select.setChecked(true);
        }else {
            holder.cb_select.setChecked(false);
        }

        // Captures this row's position. The listener must be set before any tap, since it is
        // called without a check.
        holder.click_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(position);
            }
        });


        // Always shows the first coupon layout and hides the second, whatever the item holds.
        holder.coupon1ly.setVisibility(View.VISIBLE);
        holder.coupon2ly.setVisibility(View.GONE);
        holder.tv_money.setText(data.get(position).money);
        holder.tv_title.setText(data.get(position).name);
        // Joins start and end times with "~", e.g. "2020-01-01~2020-02-01" for those two strings.
        holder.tv_date.setText(data.get(position).use_start_time+"~"+data.get(position).use_end_time);

        return convertView;
    }

    /**
     * Holds the row views, attached to each inflated view through setTag.
     */
    class ViewHolder {
        private LinearLayout click_item;
        private LinearLayout coupon1ly;
        private LinearLayout coupon2ly;
        private CheckBox cb_select;

        private TextView tv_money;
        private TextView tv_title;
        private TextView tv_date;

        private TextView tv_discount;

        public ViewHolder(View view) {
            click_item=view.findViewById(R.id.click_item);
            coupon1ly=view.findViewById(R.id.coupon1ly);
            coupon2ly=view.findViewById(R.id.coupon2ly);
            tv_title=view.findViewById(R.id.tv_title);
            tv_date=view.findViewById(R.id.tv_date);
            tv_discount=view.findViewById(R.id.tv_discount);
            tv_money=view.findViewById(R.id.tv_money);
            cb_select=view.findViewById(R.id.cb_select);

        }
    }

    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
