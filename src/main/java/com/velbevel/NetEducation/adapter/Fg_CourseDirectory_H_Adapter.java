/*
 * Shows a course's chapter titles as a row of tabs in a RecyclerView and colours the one at
 * select_position; taps report the chapter index to a listener. To move the highlight the caller
 * sets select_position and then notifies the adapter, because the setter does not refresh any
 * views itself.
 */
package com.velbevel.NetEducation.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velbevel.NetEducation.myretrofit.bean.CourseCatalogueBean;
import com.seition.cloud.pro.guxiao.R;

import java.util.List;

/**
 * The strip of chapters above the section list; the selected chapter is shown in the accent colour.
 */
public class Fg_CourseDirectory_H_Adapter extends RecyclerView.Adapter<Fg_CourseDirectory_H_Adapter.ViewHolder> {
    private final List<CourseCatalogueBean.CourseCatalogue> list;
    private final Context mContext;
    /**
     * Index of the highlighted chapter; it starts at 0, so the first chapter is highlighted until
     * it is set to another index.
     */
    private int select_position;
    private OnItemClickListener itemClickListener;

    public Fg_CourseDirectory_H_Adapter(List<CourseCatalogueBean.CourseCatalogue> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    public void setSelect_position(int select_position) {
        this.select_position = select_position;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_coursedirectory_h, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tv_title.setText(list.get(position).chapterTitle);
        // Every bind sets a colour, selected or black, so a recycled row never keeps the accent
        // from the position it showed before.
        holder.tv_title.setTextColor(ContextCompat.getColor(mContext, position == select_position ? R.color.course_tab_selected : R.color.black));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Reports the position captured as a final parameter when this row was bound.
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;

        ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
