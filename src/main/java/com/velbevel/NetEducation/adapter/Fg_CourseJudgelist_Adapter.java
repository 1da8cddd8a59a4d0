/*
 * Binds each course review to an item_coursejudge row: nickname, text and time as given, the score
 * on a FloatRatingBar and the avatar loaded by Glide.
 */
package com.velbevel.NetEducation.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.myretrofit.bean.CourseJudgelistBean;
import com.velbevel.NetEducation.utils.EmptyUtil;
import com.velbevel.NetEducation.widght.FloatRatingBar;
import com.velbevel.NetEducation.widght.ImageViewRoundOval;
import com.seition.cloud.pro.guxiao.R;

/**
 * A course's reviews: who wrote it, the score, the text and the day.
 */
public class Fg_CourseJudgelist_Adapter extends BaseQuickAdapter<CourseJudgelistBean.CourseJudgelist, BaseViewHolder> {

    public Fg_CourseJudgelist_Adapter() {
        super(R.layout.item_coursejudge);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseJudgelistBean.CourseJudgelist item) {
        helper.setText(R.id.tv_name, item.nick)
                .setText(R.id.tv_content, item.content)
                .setText(R.id.tv_time, item.ctime);
        FloatRatingBar rb_score = helper.getView(R.id.rb_score);
        // An empty score shows as 0 instead of reaching Float.parseFloat; a non-empty one must
        // parse, for example "4" gives a rate of 4.0.
        rb_score.setRate(EmptyUtil.isEmpty(item.score) ? 0 : Float.parseFloat(item.score));
        ImageViewRoundOval iv_avatar = helper.getView(R.id.iv_avatar);
        // mContext comes from the adapter base class; Glide loads the avatar asynchronously into
        // the rounded image.
        Glide.with(mContext).load(item.avatar).into(iv_avatar);
    }
}
