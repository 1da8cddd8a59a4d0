/*
 * Shows one course's detail page: a fragment built with a course id asks the presenter for that
 * course in onCreate, and the presenter's onSuccess callback fills the title, learner count,
 * teacher card and an HTML introduction. The id lives in an instance field set by getInstance and
 * survives recreation through the saved-state bundle under the key "id", so onSaveInstanceState
 * and onCreate must use the same key.
 */
package com.velbevel.NetEducation.fragment.coursedetails;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.velbevel.NetEducation.Constant;
import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.velbevel.NetEducation.base.BaseFragment;
import com.velbevel.NetEducation.myretrofit.bean.CourseDetailBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.utils.M;
import com.velbevel.NetEducation.utils.OpenUtil;
import com.velbevel.NetEducation.utils.ToolUtil;
import com.velbevel.NetEducation.widght.ImageViewRoundOval;
import com.google.gson.Gson;
import com.seition.cloud.pro.guxiao.R;

import java.util.HashMap;
import java.util.Map;

public class CourseDetailsFragment extends BaseFragment implements BaseView {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_count)
    TextView tv_count;//人学习
    @BindView(R.id.iv_avatar)
    ImageViewRoundOval iv_avatar;//头像
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_coursecount)
    TextView tv_coursecount;//有多少门课
    @BindView(R.id.tv_collectcount)
    TextView tv_collectcount;//有多少人关注此讲师
    @BindView(R.id.tv_describe)
    TextView tv_describe;//讲师简介
    @BindView(R.id.web_introduce)
    WebView web_introduce;
    /**
     * The presenter gets this fragment as its BaseView, so results come back through onSuccess and
     * onFailed below.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    private String id;

    /**
     * Stores id in a plain field rather than in arguments; onSaveInstanceState is what keeps it
     * across recreation.
     */
    public static CourseDetailsFragment getInstance(String id) {
        CourseDetailsFragment sf = new CourseDetailsFragment();
        sf.id = id;
        return sf;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the system recreates the fragment it does not go through getInstance, so id starts
        // null and the saved value replaces it.
        if (savedInstanceState != null) {
            id = savedInstanceState.getString("id");
        }
        // The request body is a single-entry map, e.g. {"id": "42"}.
        Map<String, Object> json = new HashMap<>();
        json.put("id", id);
        myPresenter.coursedetail(json);
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_coursedetails;
    }

    @Override
    public void onSuccess(Object successBean) {
        // Other bean types are ignored, so only course-detail responses update this screen.
        if (successBean instanceof CourseDetailBean) {
            CourseDetailBean courseDetailBean = (CourseDetailBean) successBean;
            // "200" means data holds the payload, "999" sends the user to login, and any other
            // code shows the server message.
            if (courseDetailBean.getCode().equals("200")) {
                try {
                    // The data string goes through M.getDecodeData and the result is parsed by
                    // Gson; any exception, such as a null teacher, lands in the catch and leaves
                    // the views unchanged.
                    String data = M.getDecodeData("YOUR_DECODE_KEY", courseDetailBean.getData());
                    Log.e("返回参数", data);
                    Gson g = new Gson();
                    CourseDetailBean.CourseDetail courseDetail = g.fromJson(data, CourseDetailBean.CourseDetail.class);
                    Glide.with(getActivity()).load(courseDetail.teacher.avatar).into(iv_avatar);
                    tv_title.setText(courseDetail.title);
                    // Counts are appended to unit labels, e.g. count 120 shows "120人学习".
                    tv_count.setText(courseDetail.count + "人学习");
                    tv_name.setText(courseDetail.teacher.name);
                    tv_coursecount.setText(courseDetail.teacher.courseCount + "门课程");
                    tv_collectcount.setText(courseDetail.teacher.collectCount + "人关注");
                    tv_describe.setText(courseDetail.teacher.describe);
                    // The viewport and CSS cap images and body at the WebView width, so wide
                    // content scales down instead of scrolling sideways.
                    String standardHtml =
                            "<html>"
                                    + "<head>"
                                    + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, "
                                    + "minimum-scale=0.5, maximum-scale=2.0, user-scalable=yes\" />"
                                    + "<style>img{max-width:100% !important;height:auto !important;}</style>"
                                    + "<style>body{max-width:100% !important;}</style>"
                                    + "</head>"
                                    + "<body>" + courseDetail.introduce;
                    // Constant.Base_Url is the base so relative image and link paths in the
                    // introduction resolve against the server.
                    web_introduce.loadDataWithBaseURL(Constant.Base_Url, standardHtml, "text/html", "utf-8", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (courseDetailBean.getCode().equals("999")) {
                OpenUtil.openLoginActivity(getActivity(), LoginActivity.class);
            } else {
                ToolUtil.showTip(courseDetailBean.getMsg());
            }
        }
    }

    @Override
    public void onFailed(String errorMsg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("id", id);
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
