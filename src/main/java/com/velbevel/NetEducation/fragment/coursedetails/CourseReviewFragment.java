/*
 * Shows a course's rating summary and a paged list of its reviews. initData writes the score to
 * the text view and rating bar, then requests the page held in currentPage. onSuccess turns each
 * reply into a list of reviews. On refresh it replaces the adapter's data, otherwise it appends to
 * it, and it advances the page only when the reply had items. id and score come from getInstance
 * and survive recreation through the saved-state bundle.
 */
package com.velbevel.NetEducation.fragment.coursedetails;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.Constant;
import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.velbevel.NetEducation.adapter.Fg_CourseJudgelist_Adapter;
import com.velbevel.NetEducation.base.BaseRecyclerFragment;
import com.velbevel.NetEducation.myretrofit.bean.CourseJudgelistBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.utils.EmptyUtil;
import com.velbevel.NetEducation.utils.M;
import com.velbevel.NetEducation.utils.OpenUtil;
import com.velbevel.NetEducation.utils.ToolUtil;
import com.velbevel.NetEducation.widght.FloatRatingBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seition.cloud.pro.guxiao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseReviewFragment extends BaseRecyclerFragment implements BaseView {

    @BindView(R.id.rb_score)
    FloatRatingBar rb_score;
    @BindView(R.id.tv_score)
    TextView tv_score;

    private MyPresenter myPresenter = new MyPresenter(this);
    private String id;
    private String score;
    /**
     * Holds only the latest reply's items; its size decides whether more pages are expected.
     */
    private List<CourseJudgelistBean.CourseJudgelist> data1;
    /**
     * List parsed from the most recent reply; it is replaced with an empty list rather than left
     * null.
     */
    private List<CourseJudgelistBean.CourseJudgelist> courseJudgelist;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            id = savedInstanceState.getString("id");
            score = savedInstanceState.getString("score");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("id", id);
        outState.putString("score", score);
    }

    /**
     * id and score are saved across recreation.
     */
    public static CourseReviewFragment getInstance(String id, String score) {
        CourseReviewFragment fragment = new CourseReviewFragment();
        fragment.id = id;
        fragment.score = score;
        return fragment;
    }

    @Override
    protected void initData() {
        // A non-empty score must parse as a float: "4.5" sets the rate to 4.5, while an empty
        // score sets 0.
        tv_score.setText(score);
        if (!EmptyUtil.isEmpty(score)) {
            rb_score.setRate(Float.parseFloat(score));
        } else {
            rb_score.setRate(0);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // currentPage comes from BaseRecyclerFragment and only grows in onSuccess after a
        // non-empty page.
        params.put("page", currentPage);
        myPresenter.coursejudgelist(params);
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_coursereview;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @NonNull
    @Override
    public BaseQuickAdapter getBaseAdapter() {
        return new Fg_CourseJudgelist_Adapter();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onSuccess(Object result) {
        if (result instanceof CourseJudgelistBean) {
            if (((CourseJudgelistBean) result).getCode().equals("200")) {
                // refreshState from the base class decides between replacing the list and
                // appending a page.
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    data1 = new ArrayList<>();
                    courseJudgelist = new ArrayList<>();
                    String json = null;
                    try {
                        // If decoding throws, the string stays null and Gson returns null, which
                        // counts as an empty page.
                        json = M.getDecodeData("YOUR_DECODE_KEY", ((CourseJudgelistBean) result).getData());
                        Log.e("返回参数", json);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    courseJudgelist = new Gson().fromJson(json
                            , new TypeToken<List<CourseJudgelistBean.CourseJudgelist>>() {
                            }.getType());
                    if (courseJudgelist == null) {
                        courseJudgelist = new ArrayList<>();
                    }
                    // On refresh, data1 is a separate list holding the same items the adapter
                    // receives.
                    data1.addAll(courseJudgelist);
                    mAdapter.setNewData(courseJudgelist);
                } else {
                    String json = null;
                    try {
                        json = M.getDecodeData("YOUR_DECODE_KEY", ((CourseJudgelistBean) result).getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    courseJudgelist = new Gson().fromJson(json
                            , new TypeToken<List<CourseJudgelistBean.CourseJudgelist>>() {
                            }.getType());
                    if (courseJudgelist == null) {
                        courseJudgelist = new ArrayList<>();
                    }
                    // On load-more, data1 is the same list object as courseJudgelist; only its
                    // size is used below.
                    data1 = courseJudgelist;
                    mAdapter.addData(courseJudgelist);
                }
                // Example: if currentPage is 1, a reply with 10 reviews calls loadMoreComplete and
                // moves it to 2. A later reply with 0 reviews calls loadMoreEnd and leaves the
                // page number unchanged.
                if (data1.size() > 0) {
                    mAdapter.loadMoreComplete();
                    currentPage++;
                } else {
                    mAdapter.loadMoreEnd();
                }
            } else if (((CourseJudgelistBean) result).getCode().equals("999")) {
                OpenUtil.openLoginActivity(getContext(), LoginActivity.class);
            } else {
                ToolUtil.showTip(((CourseJudgelistBean) result).getMsg());
            }
        }
    }

    /**
     * Request failures leave the list and the paging state as they were.
     */
    @Override
    public void onFailed(String error) {

    }
}
