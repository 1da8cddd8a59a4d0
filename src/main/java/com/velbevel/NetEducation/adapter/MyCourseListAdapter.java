/*
 * Binds a user's courses into item_mylist, turning the type code into a label through typeName and
 * reporting click_item taps to the screen as child clicks.
 */
package com.velbevel.NetEducation.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velbevel.NetEducation.myretrofit.bean.UserMyCourseBean;
import com.seition.cloud.pro.guxiao.R;

/**
 * 我的课程 and 收藏: a course with its kind, school, teacher and price.
 */
public class MyCourseListAdapter extends BaseQuickAdapter<UserMyCourseBean.MyCourse, BaseViewHolder> {

    public MyCourseListAdapter() {
        super(R.layout.item_mylist);
    }

    /** The kind of a course: "1" 点播课, "2" 直播课, "3" 线下课. */
    public static String typeName(String type) {
        // Any other code, null included, gives an empty string, since the constants are the
        // receivers of equals; for example "2" gives 直播课.
        return "1".equals(type) ? "点播课" : "2".equals(type) ? "直播课" : "3".equals(type) ? "线下课" : "";
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMyCourseBean.MyCourse item) {
        helper.addOnClickListener(R.id.click_item);
        helper.setText(R.id.tv_title, item.title);
        // With an unknown type the line starts with just the two spaces before the school name.
        helper.setText(R.id.tv_text1, typeName(item.type) + "  " + item.schoolName);
        helper.setText(R.id.tv_text2, item.teacherName);
        helper.setText(R.id.tv_right, "¥" + item.price);
        Glide.with(mContext).load(item.imgUrl).into((ImageView) helper.getView(R.id.iv_img));
    }
}
