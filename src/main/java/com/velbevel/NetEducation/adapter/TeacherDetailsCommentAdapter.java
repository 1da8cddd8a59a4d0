/*
 * Feeds comment rows to a ListView-style view from a fixed list and reuses row views. The static
 * bind fills one item_comment view and is shared with TeacherCommentListAdapter, so both lists
 * show comments alike.
 */
package com.velbevel.NetEducation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.seition.cloud.pro.guxiao.R;
import com.velbevel.NetEducation.myretrofit.bean.TeacherDetailBean;

import java.util.List;

/**
 * The latest comments on the teacher's courses in the details list.
 */
public class TeacherDetailsCommentAdapter extends BaseAdapter {
    private List<TeacherDetailBean.CommentList> list;
    private Context context;

    public TeacherDetailsCommentAdapter(List<TeacherDetailBean.CommentList> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list must not be null, since its size is read directly.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
        }
        // Every field is rebound on each call, so a recycled row keeps nothing from its earlier
        // comment.
        bind(convertView, list.get(position));
        return convertView;
    }

    /** Fills a comment row (layout item_comment). */
    static void bind(View view, TeacherDetailBean.CommentList item) {
        // Uses the view's own context, so bind needs no adapter instance; the course line reads
        // like 《title》  评分5.
        Glide.with(view.getContext()).load(item.avatar).into((ImageView) view.findViewById(R.id.iv_head));
        ((TextView) view.findViewById(R.id.tv_name)).setText(item.nick);
        ((TextView) view.findViewById(R.id.tv_content)).setText(item.content);
        ((TextView) view.findViewById(R.id.tv_course)).setText("《" + item.courseTitle + "》  评分" + item.score);
    }
}
