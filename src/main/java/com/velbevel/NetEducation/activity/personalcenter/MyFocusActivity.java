/*
 * Shows followed teachers and followed institutions as two pages, with the fragment list, the
 * pager adapter and the tab titles supplied through CommonBasePagerActivity's hooks.
 */
package com.velbevel.NetEducation.activity.personalcenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.velbevel.NetEducation.base.BasePageFragmentAdapter;
import com.velbevel.NetEducation.base.CommonBasePagerActivity;
import com.velbevel.NetEducation.fragment.foucus.MyFocusSchoolListFragment;
import com.velbevel.NetEducation.fragment.foucus.MyFocusTeacherListFragment;
import com.seition.cloud.pro.guxiao.R;

import java.util.ArrayList;
import java.util.List;

public class MyFocusActivity extends CommonBasePagerActivity {

    private List<Fragment> list;
    private List<String> data;
    private String type;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_myfocus;
    }

    @Override
    protected String getContent() {
        return "我的关注";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initFragmentList() {
        // The order of the fragments must match getmTitles: index 0 is the teacher list and index
        // 1 the school list.
        list = new ArrayList<>();
        list.add(new MyFocusTeacherListFragment());
        list.add(new MyFocusSchoolListFragment());
    }

    @Override
    protected BasePageFragmentAdapter getPagerAdapter() {
        // The empty anonymous subclass adds no behaviour; the adapter receives list as it is at
        // this call, so initFragmentList must have filled it by then.
        return new BasePageFragmentAdapter(getSupportFragmentManager(), this, list) {
        };
    }

    @Override
    protected String[] getmTitles() {
        return new String[]{"关注讲师","关注机构"};
    }
}
