/*
 * Lists the sections of one course chapter in a RecyclerView, labelling each with its kind and
 * with what the user can do with it, and reports taps to a listener the screen sets. The state
 * label is chosen from the course-wide isjoin given at construction together with the section's
 * own isJoin and price. The list field refers to the caller's list object, so the caller's later
 * changes show once it notifies the adapter.
 */
package com.velbevel.NetEducation.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velbevel.NetEducation.myretrofit.bean.CourseCatalogueBean;
import com.velbevel.NetEducation.utils.EmptyUtil;
import com.seition.cloud.pro.guxiao.R;

import java.util.List;

/**
 * The sections of one chapter. isjoin is "1" when the whole course is bought; a click hands on the
 * section's id, kind, type, order state and price.
 */
public class Fg_CourseDirectory_Adapter extends RecyclerView.Adapter<Fg_CourseDirectory_Adapter.ViewHolder> {
    private final List<CourseCatalogueBean.Section> list;
    /**
     * Course-wide join flag; "1" gives every section the 学习 label, whatever its price.
     */
    private final String isjoin;
    private final Context mContext;
    /**
     * Optional; taps are ignored while it is null.
     */
    private OnItemClickListener itemClickListener;

    public Fg_CourseDirectory_Adapter(List<CourseCatalogueBean.Section> list, String isjoin, Context context) {
        this.list = list;
        this.isjoin = isjoin;
        this.mContext = context;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_coursedirectory, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final CourseCatalogueBean.Section section = list.get(position);
        holder.tv_title.setText(section.title);
        // section_type must not be null, since equals is called on it; any value other than "3" or
        // "4" is shown as video.
        if (section.section_type.equals("3")) {
            holder.tv_type.setText("文档");
        } else if (section.section_type.equals("4")) {
            holder.tv_type.setText("直播");
        } else {
            holder.tv_type.setText("视频");
        }
        // Order of checks: a bought course or a non-empty section isJoin wins over price, so a
        // joined section priced "12" shows 学习 rather than ¥12; next "0" means free preview, then a
        // non-empty price is shown after a yuan sign, and a price EmptyUtil counts as empty falls
        // back to 购买后学习.
        if ("1".equals(isjoin) || !EmptyUtil.isEmpty(section.isJoin)) {
            holder.tv_state.setText("学习");
        } else if ("0".equals(section.price)) {
            holder.tv_state.setText("免费试看");
        } else if (!EmptyUtil.isEmpty(section.price)) {
            holder.tv_state.setText("¥" + section.price);
        } else {
            holder.tv_state.setText("购买后学习");
        }
        // The listener is read when the click happens, so one set after binding still receives
        // taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Passes the section's raw strings on unchanged, including type, which the
                    // labels above do not use.
                    itemClickListener.onItemClick(section.id, section.section_type, section.type, section.isJoin, section.price);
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
        TextView tv_type;
        TextView tv_state;

        ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_state = itemView.findViewById(R.id.tv_state);
        }
    }

    /**
     * Receives the tapped section's id, section_type, type, isJoin and price, in that order.
     */
    public interface OnItemClickListener {
        void onItemClick(String section_id, String section_type, String type, String isJoin1, String price1);
    }
}
