/*
 * Fetches one school's details once, with no paging, and writes its figures and introduction into
 * two TextViews. getInstance puts the id in the arguments, and initData sends it under the key id.
 * onSuccess turns the reply's data into a SchoolDetail.
 */
package com.velbevel.NetEducation.fragment.school;

import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seition.cloud.pro.guxiao.R;
import com.velbevel.NetEducation.base.BaseFragment;
import com.velbevel.NetEducation.myretrofit.bean.SchoolDetailBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.utils.M;
import com.velbevel.NetEducation.utils.ToolUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * SchoolInfoFragment(机构简介): the school's figures and its introduction, from school/detail.
 */
public class SchoolInfoFragment extends BaseFragment implements BaseView {
    private MyPresenter myPresenter = new MyPresenter(this);

    public static SchoolInfoFragment getInstance(String id) {
        SchoolInfoFragment fragment = new SchoolInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_schoolinfo;
    }

    @Override
    protected void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", getArguments().getString("id"));
        myPresenter.schooldetail(map);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object entry) {
        // The cast is unchecked, so a reply of another type throws here.
        SchoolDetailBean bean = (SchoolDetailBean) entry;
        if (bean.getCode().equals("200")) {
            try {
                //对json数据解码
                String data = M.getDecodeData("YOUR_DECODE_KEY", bean.getData());
                // Gson maps the JSON onto SchoolDetail's fields by name. The count line is then
                // built from score, courseCount and teacherCount: for example 4.5, 12 and 3 give
                // "评分4.5  12门课程  3位老师".
                SchoolDetailBean.SchoolDetail detail = new Gson().fromJson(data, SchoolDetailBean.SchoolDetail.class);
                ((TextView) rootView.findViewById(R.id.tv_count)).setText("评分" + detail.score + "  " + detail.courseCount + "门课程  " + detail.teacherCount + "位老师");
                ((TextView) rootView.findViewById(R.id.tv_info)).setText(detail.info);
            } catch (Exception e) {
                // Any exception while turning the data into text or filling the views is only
                // printed, so a view not yet set keeps what it showed.
                e.printStackTrace();
            }
        } else {
            ToolUtil.showTip(bean.getMsg());
        }
    }

    /**
     * A failed request leaves both views as they are.
     */
    @Override
    public void onFailed(String error) {

    }
}
