/*
 * Lists what the user follows and handles the two row actions. initData sends type from getType
 * and page currentPage to userfollowList. onSuccess tells the two kinds of reply apart by class: a
 * UserFollowListBean is a page of rows, and a BaseBean answers an unfollow. getType,
 * getDetailsClass and unfollow are what a subclass overrides to reuse this list for another kind
 * of entry.
 */
package com.velbevel.NetEducation.fragment.foucus;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.Constant;
import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.velbevel.NetEducation.activity.teacher.TeacherDetailsActivity1;
import com.velbevel.NetEducation.adapter.MyFocusListAdapter;
import com.velbevel.NetEducation.base.BaseRecyclerFragment;
import com.velbevel.NetEducation.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.myretrofit.bean.UserFollowListBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.utils.OpenUtil;
import com.velbevel.NetEducation.utils.PageUtil;
import com.velbevel.NetEducation.utils.ToolUtil;
import com.seition.cloud.pro.guxiao.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 关注讲师: the teachers the user follows, page by page; a row opens the teacher, 取消关注 unfollows.
 * MyFocusSchoolListFragment does the same for schools.
 */
public class MyFocusTeacherListFragment extends BaseRecyclerFragment implements BaseView {

    /**
     * Protected so that a subclass's unfollow can send its own request. It is built with this
     * fragment as view, so every reply returns to onSuccess.
     */
    protected MyPresenter myPresenter = new MyPresenter(this);

    /** What user/followList lists: "1" teachers, "2" schools. */
    protected String getType() {
        return "1";
    }

    /**
     * The screen a row tap opens; it receives the row id as the extra "id".
     */
    protected Class<?> getDetailsClass() {
        return TeacherDetailsActivity1.class;
    }

    /** Asks the server to unfollow the teacher with this id. */
    protected void unfollow(String id) {
        // The key here is teacher_id; the school subclass sends school_id to delSchoolCollection
        // instead.
        Map<String, Object> map = new HashMap<>();
        map.put("teacher_id", id);
        myPresenter.delTeacherCollection(map);
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_mylist;
    }

    @NonNull
    @Override
    public BaseQuickAdapter getBaseAdapter() {
        return new MyFocusListAdapter();
    }

    @Override
    protected void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", getType());
        map.put("page", currentPage);
        myPresenter.userfollowList(map);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The id is read before the switch, so both actions use the same row. A tap on any other
        // child view reads the id and does nothing.
        String id = ((UserFollowListBean.UserFollow) adapter.getItem(position)).id;
        switch (view.getId()) {
            case R.id.click_item:
                Intent intent = new Intent(getActivity(), getDetailsClass());
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.tv_right:
                unfollow(id);
                break;
        }
    }

    @Override
    public void onSuccess(Object data) {
        if (data instanceof UserFollowListBean) {
            UserFollowListBean result = (UserFollowListBean) data;
            if (result.getCode().equals("200")) {
                // A refresh replaces the rows, a later page adds to them; an empty page ends paging.
                if (PageUtil.show(mAdapter, result, UserFollowListBean.UserFollow.class, refreshState == Constant.RefreshState.STATE_REFRESH)) {
                    // currentPage moves on only after a page has been shown, so the next load-more
                    // asks for the page after it.
                    currentPage++;
                }
            } else if (result.getCode().equals("999")) {
                OpenUtil.openLoginActivity(getActivity(), LoginActivity.class);
            } else {
                ToolUtil.showTip(result.getMsg());
            }
        } else if (data instanceof BaseBean) {
            // The reply of 取消关注: on success the list reloads from page 1 without that row.
            BaseBean result = (BaseBean) data;
            if (result.getCode().equals("200")) {
                ToolUtil.showTip("已取消关注");
                // STATE_REFRESH makes the coming page reply replace the rows. Without it, the
                // fresh page 1 would be appended after the old rows.
                refreshState = Constant.RefreshState.STATE_REFRESH;
                currentPage = 1;
                initData();
            } else if (result.getCode().equals("999")) {
                OpenUtil.openLoginActivity(getActivity(), LoginActivity.class);
            } else {
                ToolUtil.showTip(result.getMsg());
            }
        }
    }

    @Override
    public void onFailed(String error) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
