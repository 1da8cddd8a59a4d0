/*
 * Shows product comments, each row with the author's name, the comment text, the creation time, an
 * avatar image and a star score. A custom holder type caches the rating bar once per row view, so
 * convert can reach it directly. Row taps go through the base adapter's child-click listener on
 * click_item.
 */
package com.velbevel.NetEducation.Shop.shopadapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.myretrofit.bean.ShopCommentListBean;
import com.velbevel.NetEducation.widght.RatingBar;
import com.seition.cloud.pro.guxiao.R;

import java.util.ArrayList;

/**
 * Decription: 评论
 */

public class ShopCommentListAdapter extends BaseQuickAdapter<ShopCommentListBean.ShopCommentList, ShopCommentListAdapter.GoodsCategoryListHolder> {

    public ShopCommentListAdapter() {
        super(R.layout.item_shopcomment, new ArrayList<ShopCommentListBean.ShopCommentList>());
    }
    @Override
    protected void convert(GoodsCategoryListHolder helper, ShopCommentListBean.ShopCommentList item) {
        helper.addOnClickListener(R.id.click_item);
        helper.setText(R.id.tv_name,item.user.real_name);
        helper.setText(R.id.tv_content,item.content);
        helper.setText(R.id.tv_date,item.create_time);

        // If the image request fails, Glide shows the fallback drawable in the avatar view.
        Glide.with(mContext)
                .load(item.user.real_name)
                .apply(new RequestOptions()
                .error(R.drawable.touxiang))
                .into((ImageView) helper.getView(R.id.iv_head));

        // goods_rank is a string parsed to a float, e.g. "4.5" gives four and a half stars; a
        // non-numeric value throws NumberFormatException. Clearing the listener and disabling
        // clicks leaves the bar as display only.
        helper.rb.setStar(Float.parseFloat(item.goods_rank));
        helper.rb.setOnRatingChangeListener(null);
        helper.rb.setClickable(false);

    }


    /**
     * Holds the rating bar found once in the row view, so each bind skips the view lookup.
     */
    public class GoodsCategoryListHolder extends BaseViewHolder {
        private RatingBar rb;
        public GoodsCategoryListHolder(View view) {
            super(view);
            rb = (RatingBar) view.findViewById(R.id.rb_score);
        }

    }


}
