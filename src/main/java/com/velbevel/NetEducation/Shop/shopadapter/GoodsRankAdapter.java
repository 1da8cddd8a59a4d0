/*
 * Keeps the spec rows in its own list, filled by appendData. appendData does not notify, so
 * callers follow it with updateAdapter. getView rebuilds a row's value views on each bind from the
 * values' status. A value's click changes the status on the bean itself, re-binds all rows and
 * then calls onChoose.
 */
package com.velbevel.NetEducation.Shop.shopadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbevel.NetEducation.myretrofit.bean.ShopGoodsSpecPriceBean;
import com.seition.cloud.pro.guxiao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The spec rows of the spec popup: each row's name and its values. A tap chooses a value (one per
 * row) or takes the choice back; a value with status 2 can't be chosen. Every change tells the
 * OnChooseListener.
 */
public class GoodsRankAdapter<T extends ShopGoodsSpecPriceBean.SpecBean> extends BaseAdapter {
    private Context mContext;
    /**
     * Owned by the adapter: appendData copies the rows into this list, so later adds or removals
     * on the caller's list don't show here.
     */
    private List<T> data = new ArrayList<>();
    private OnChooseListener onChooseListener;

    public GoodsRankAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }

    /** Adds rows, or with isRefresh puts them in place of the old ones. */
    public void appendData(List<T> rows, boolean isRefresh) {
        if (isRefresh) {
            data.clear();
        }
        data.addAll(rows);
    }

    public void updateAdapter() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_goodsrank, parent, false);
        }
        final T spec = data.get(position);
        ((TextView) convertView.findViewById(R.id.tv_spec_name)).setText(spec.spec_name);
        LinearLayout values = convertView.findViewById(R.id.ll_values);
        // Row views are reused, so the old value views are removed before this row's values are
        // added.
        values.removeAllViews();
        for (final ShopGoodsSpecPriceBean.SpecValueBean value : spec.spec_value) {
            TextView item = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_goodsrank_value, values, false);
            item.setText(value.item);
            item.setSelected(value.isSelect());
            // A disabled view doesn't fire its click listener, so a status-2 value can't be
            // tapped.
            item.setEnabled(value.getStatus() != 2);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read before the loop, because the loop may change this very value.
                    boolean choose = !value.isSelect();
                    // Sets each selected value of this row to status 0, the tapped one included.
                    // Only if the tapped value was not selected does it then get status 1, so a
                    // tap on the chosen value takes it back.
                    for (ShopGoodsSpecPriceBean.SpecValueBean other : spec.spec_value) {
                        if (other.isSelect()) {
                            other.setStatus(0);
                        }
                    }
                    if (choose) {
                        value.setStatus(1);
                    }
                    // The whole list re-binds, since the new statuses are only read in getView.
                    notifyDataSetChanged();
                    if (onChooseListener != null) {
                        onChooseListener.onChoose();
                    }
                }
            });
            values.addView(item);
        }
        return convertView;
    }

    public interface OnChooseListener {
        void onChoose();
    }
}
