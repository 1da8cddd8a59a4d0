/*
 * Keeps the rating and text of each goods row in arrays indexed by position, so a recycled row
 * view can be refilled from them. getView binds a holder that is also the row's TextWatcher and
 * rating listener. While it sets the widgets, getView parks the holder's position at -1, so any
 * callback fired by setRating or setText changes nothing and reports nothing. Once the position is
 * set, the user's edits are stored in ranks and contents and passed on to whichever listeners are
 * set.
 */
package com.velbevel.NetEducation.Shop.shopadapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velbevel.NetEducation.myretrofit.bean.ShopOrderInfoBean;
import com.seition.cloud.pro.guxiao.R;

import java.util.List;

/**
 * 评价商品: one row per goods of the order with a rating and a text; each change is reported with the
 * row's position. A recycled row shows what was entered for its new position.
 */
public class ReleaseShopEvaluationAdapter extends BaseAdapter {
    private List<? extends ShopOrderInfoBean.ShopOrderGoodsBean> data;
    private Context mContext;
    /**
     * Rating per position. It is sized to getCount() at construction and starts at 5 for each
     * goods, so the list must not grow afterwards, or a position past the array's end would throw.
     */
    private float[] ranks;
    /**
     * Text per position, starting as "" so a fresh row shows an empty field rather than null.
     */
    private String[] contents;
    private OnTextChangedListener onTextChangedListener;
    private OnRatingChangeListener onRatingChangeListener;

    public ReleaseShopEvaluationAdapter(List<? extends ShopOrderInfoBean.ShopOrderGoodsBean> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;
        // getCount() already reads data here, so a null list gives both arrays length zero.
        ranks = new float[getCount()];
        contents = new String[getCount()];
        for (int i = 0; i < ranks.length; i++) {
            ranks[i] = 5;
            contents[i] = "";
        }
    }

    public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener) {
        this.onTextChangedListener = onTextChangedListener;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_releaseshopevaluation, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // This is reset before setRating and setText. Otherwise a recycled holder would still
        // carry its old position, and the new row's values would be written over the old row's
        // entries.
        holder.position = -1;
        ShopOrderInfoBean.ShopOrderGoodsBean item = data.get(position);
        Glide.with(mContext).load(item.original_img).into(holder.iv_img);
        holder.tv_name.setText(item.goods_name);
        holder.rb_score.setRating(ranks[position]);
        holder.et_content.setText(contents[position]);
        // Set last, once the widgets show the stored values, so from here on only the user's
        // changes are recorded.
        holder.position = position;
        return convertView;
    }

    /**
     * One holder per inflated row, kept as the view's tag. Because it registers itself only in the
     * constructor, each row view has exactly one watcher and one rating listener, however often it
     * is rebound.
     */
    class ViewHolder implements TextWatcher, RatingBar.OnRatingBarChangeListener {
        private ImageView iv_img;
        private TextView tv_name;
        private RatingBar rb_score;
        private EditText et_content;
        /** The row shown; -1 while it is being filled, so filling reports nothing. */
        private int position = -1;

        ViewHolder(View view) {
            iv_img = view.findViewById(R.id.iv_img);
            tv_name = view.findViewById(R.id.tv_name);
            rb_score = view.findViewById(R.id.rb_score);
            et_content = view.findViewById(R.id.et_content);
            rb_score.setOnRatingBarChangeListener(this);
            et_content.addTextChangedListener(this);
        }

        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            // Ratings arrive both from the user and from setRating in getView. The position check,
            // not fromUser, is what keeps the second kind out.
            if (position >= 0) {
                ranks[position] = rating;
                if (onRatingChangeListener != null) {
                    onRatingChangeListener.onRatingChange(position, rating);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only afterTextChanged records text, and it stores the whole current content rather
            // than the change; the other two TextWatcher methods stay empty.
            if (position >= 0) {
                contents[position] = s.toString();
                if (onTextChangedListener != null) {
                    onTextChangedListener.onTextChanged(position, s.toString());
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    /**
     * Called with the row position and the full current text after every edit.
     */
    public interface OnTextChangedListener {
        void onTextChanged(int position, String s);
    }

    /**
     * Called with the row position and the new rating after every change made while the row is
     * bound.
     */
    public interface OnRatingChangeListener {
        void onRatingChange(int position, float rating);
    }
}
