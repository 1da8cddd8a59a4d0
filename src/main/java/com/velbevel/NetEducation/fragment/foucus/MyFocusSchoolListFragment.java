package com.velbevel.NetEducation.fragment.foucus;

import com.velbevel.NetEducation.activity.school.SchoolDetailsActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 关注机构: the schools the user follows; a row opens the school, 取消关注 unfollows it.
 */
public class MyFocusSchoolListFragment extends MyFocusTeacherListFragment {

    @Override
    protected String getType() {
        return "2";
    }

    @Override
    protected Class<?> getDetailsClass() {
        return SchoolDetailsActivity.class;
    }

    @Override
    protected void unfollow(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("school_id", id);
        myPresenter.delSchoolCollection(map);
    }
}
