package com.velbevel.NetEducation.popwindow.bottomdialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velbevel.NetEducation.utils.AssetsUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seition.cloud.pro.guxiao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a region level by level: province, city, district, town, each level the regions of
 * assets/cn_region.json that lie in the one picked above. A tab per level shows the pick and goes
 * back to that level; the pick is reported once a region with nothing below it is chosen.
 */
public class AddressSelector implements AdapterView.OnItemClickListener {
    private static final int LEVELS = 4;

    private final Context context;
    private final View view;
    private final ListView listView;
    private final View indicator;
    private final TextView[] tabs = new TextView[LEVELS];
    private final List<ProvinceCityCountyTownBean> regions;
    /** Picked region per level, and its position in that level's list; -1 none. */
    private final ProvinceCityCountyTownBean[] picked = new ProvinceCityCountyTownBean[LEVELS];
    private final int[] positions = {-1, -1, -1, -1};
    private final RegionAdapter adapter = new RegionAdapter();
    private List<ProvinceCityCountyTownBean> shown = new ArrayList<>();
    private int level;
    private float textSize = 14;
    private int selectedColor = R.color.holo_orange_light;
    private int unSelectedColor = R.color.black;

    private OnAddressSelectedListener onAddressSelectedListener;
    private OnDialogCloseListener onDialogCloseListener;
    private onSelectorAreaPositionListener onSelectorAreaPositionListener;

    public AddressSelector(Context context) {
        this.context = context;
        regions = new Gson().fromJson(AssetsUtil.getJsonFile("cn_region.json", context),
                new TypeToken<List<ProvinceCityCountyTownBean>>() {
                }.getType());
        view = LayoutInflater.from(context).inflate(R.layout.address_selector, null);
        listView = view.findViewById(R.id.listView);
        indicator = view.findViewById(R.id.indicator);
        int[] ids = {R.id.textViewProvince, R.id.textViewCity, R.id.textViewCounty, R.id.textViewStreet};
        for (int i = 0; i < LEVELS; i++) {
            final int tabLevel = i;
            tabs[i] = view.findViewById(ids[i]);
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLevel(tabLevel);
                }
            });
        }
        view.findViewById(R.id.iv_colse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogCloseListener != null) {
                    onDialogCloseListener.dialogclose();
                }
            }
        });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        showLevel(0);
    }

    public View getView() {
        return view;
    }

    /** The regions that lie in the one with id pid. */
    private List<ProvinceCityCountyTownBean> childrenOf(String pid) {
        List<ProvinceCityCountyTownBean> list = new ArrayList<>();
        for (ProvinceCityCountyTownBean region : regions) {
            if (pid.equals(region.pid)) {
                list.add(region);
            }
        }
        return list;
    }

    private void showLevel(int level) {
        this.level = level;
        shown = childrenOf(level == 0 ? "0" : picked[level - 1].id);
        for (int i = 0; i < LEVELS; i++) {
            // A tab shows the level's pick; the level being picked shows 请选择; deeper ones hide.
            tabs[i].setVisibility(i <= level || picked[i] != null ? View.VISIBLE : View.GONE);
            tabs[i].setText(picked[i] != null ? picked[i].name : "请选择");
            tabs[i].setTextColor(context.getResources().getColor(i == level ? selectedColor : unSelectedColor));
        }
        // The tabs and the indicator are as wide, and the tabs before this one all show.
        indicator.setTranslationX(level * indicator.getLayoutParams().width);
        adapter.notifyDataSetChanged();
        listView.setSelection(Math.max(positions[level], 0));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        picked[level] = shown.get(position);
        positions[level] = position;
        // A new pick drops what was picked below it.
        for (int i = level + 1; i < LEVELS; i++) {
            picked[i] = null;
            positions[i] = -1;
        }
        if (level + 1 < LEVELS && !childrenOf(picked[level].id).isEmpty()) {
            showLevel(level + 1);
            return;
        }
        showLevel(level);
        if (onSelectorAreaPositionListener != null) {
            onSelectorAreaPositionListener.selectorAreaPosition(positions[0], positions[1], positions[2], positions[3]);
        }
        if (onAddressSelectedListener != null) {
            onAddressSelectedListener.onAddressSelected(picked[0], picked[1], picked[2], picked[3]);
        }
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.onAddressSelectedListener = listener;
    }

    public void setOnDialogCloseListener(OnDialogCloseListener listener) {
        this.onDialogCloseListener = listener;
    }

    public void setOnSelectorAreaPositionListener(onSelectorAreaPositionListener listener) {
        this.onSelectorAreaPositionListener = listener;
    }

    public void setTextSize(float sp) {
        this.textSize = sp;
        for (TextView tab : tabs) {
            tab.setTextSize(sp);
        }
        adapter.notifyDataSetChanged();
    }

    /** The colours below are colour resource ids. */
    public void setIndicatorBackgroundColor(int colorRes) {
        indicator.setBackgroundColor(context.getResources().getColor(colorRes));
    }

    public void setTextSelectedColor(int colorRes) {
        this.selectedColor = colorRes;
        showLevel(level);
    }

    public void setTextUnSelectedColor(int colorRes) {
        this.unSelectedColor = colorRes;
        showLevel(level);
    }

    private class RegionAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return shown.size();
        }

        @Override
        public Object getItem(int position) {
            return shown.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = convertView != null ? (TextView) convertView
                    : (TextView) LayoutInflater.from(context).inflate(R.layout.item_area, parent, false);
            tv.setText(shown.get(position).name);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tv.setTextColor(context.getResources().getColor(position == positions[level] ? selectedColor : unSelectedColor));
            return tv;
        }
    }

    /** Told when the picker's close button is tapped. */
    public interface OnDialogCloseListener {
        void dialogclose();
    }

    /** Told the position of the pick in each level's list once the pick is complete (-1 none). */
    public interface onSelectorAreaPositionListener {
        void selectorAreaPosition(int provincePosition, int cityPosition, int districtPosition, int streetPosition);
    }
}
