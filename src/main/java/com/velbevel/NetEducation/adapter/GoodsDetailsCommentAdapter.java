/*
 * Feeds shop comments to a ListView-style BaseAdapter, reusing each row view it is handed and
 * filling name, text, date and a star rating from the item. The list is used as given and may be
 * null, in which case the adapter reports zero rows.
 */
package com.velbevel.NetEducation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velbevel.NetEducation.myretrofit.bean.ShopCommentListBean;
import com.velbevel.NetEducation.widght.RatingBar;
import com.seition.cloud.pro.guxiao.R;

import java.util.List;

/**
 * The first comments on the goods details: the user's name, the stars, the text and the date.
 */
public class GoodsDetailsCommentAdapter extends BaseAdapter {
    private Context mContext;
    private List<ShopCommentListBean.ShopCommentList> data;

    public GoodsDetailsCommentAdapter(List<ShopCommentListBean.ShopCommentList> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is not asked for any.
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
        // Inflates only when no recycled row is offered; the lookups below then refill old and new
        // rows alike.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shopcomment, parent, false);
        }
        // item.user must not be null, since its real_name is read directly.
        ShopCommentListBean.ShopCommentList item = data.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.user.real_name);
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(item.content);
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(item.create_time);
        RatingBar rb = convertView.findViewById(R.id.rb_score);
        // goods_rank arrives as text and must parse as a float, for example "4.5" becomes 4.5f.
        rb.setStar(Float.parseFloat(item.goods_rank));
        rb.setClickable(false);
        return convertView;
    }
}
