/*
 * Feeds course cells to a grid from a fixed list, reusing views, and opens CourseDetailsActivity
 * with the course's id when a cell is tapped. The static bind fills one item_course view and is
 * shared with TeacherCourseListAdapter.
 */
package com.velbevel.NetEducation.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.seition.cloud.pro.guxiao.R;
import com.velbevel.NetEducation.activity.course.CourseDetailsActivity;
import com.velbevel.NetEducation.myretrofit.bean.TeacherDetailBean;

import java.util.List;

/**
 * The teacher's latest courses in the details grid; a tap opens the course's details.
 */
public class TeacherDetailsCourseAdapter extends BaseAdapter {
    private List<TeacherDetailBean.CourseList> list;
    private Context context;

    public TeacherDetailsCourseAdapter(List<TeacherDetailBean.CourseList> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_course, parent, false);
        }
        final TeacherDetailBean.CourseList item = list.get(position);
        bind(convertView, item);
        // The listener is replaced on each bind, so a recycled cell opens the course it shows now,
        // not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CourseDetailsActivity.class);
                // The course id is passed under the "id" extra.
                intent.putExtra("id", item.id);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /** Fills a course row (layout item_course). */
    static void bind(View view, TeacherDetailBean.CourseList item) {
        Glide.with(view.getContext()).load(item.cover).into((ImageView) view.findViewById(R.id.iv_cover));
        ((TextView) view.findViewById(R.id.tv_title)).setText(item.title);
        ((TextView) view.findViewById(R.id.tv_price)).setText("0.00".equals(item.price) ? "免费" : "￥" + item.price);
        ((TextView) view.findViewById(R.id.tv_count)).setText(item.teacherName + "  " + item.studyCount + "人学习");
    }
}
