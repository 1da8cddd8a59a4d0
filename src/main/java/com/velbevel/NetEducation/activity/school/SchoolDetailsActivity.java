/*
 * Shows the detail page of one institution whose id arrives as the "id" intent extra. onCreate
 * sends that id to MyPresenter.schooldetail, and onSuccess turns the SchoolDetailBean reply into
 * the logo, name, description and follow button. The follow state lives in type and collectcount.
 * A click sends a delete or add collection call depending on type, and a later successful BaseBean
 * reply flips type and moves the count by one without reloading. The same id feeds the four tab
 * fragments and the coupon list opened from titleRight, while an app bar listener fades the title
 * bar as the header collapses.
 */
package com.velbevel.NetEducation.activity.school;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velbevel.NetEducation.activity.course.HomeCouponListActivity;
import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.velbevel.NetEducation.base.BasePageFragmentAdapter;
import com.velbevel.NetEducation.base.CommonBasePagerActivity;
import com.velbevel.NetEducation.fragment.school.SchoolCommentFragment;
import com.velbevel.NetEducation.fragment.school.SchoolCourseFragment;
import com.velbevel.NetEducation.fragment.school.SchoolInfoFragment;
import com.velbevel.NetEducation.fragment.school.SchoolTeacherFragment;
import com.velbevel.NetEducation.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.myretrofit.bean.SchoolDetailBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.utils.EmptyUtil;
import com.velbevel.NetEducation.utils.M;
import com.velbevel.NetEducation.utils.OpenUtil;
import com.velbevel.NetEducation.utils.ToolUtil;
import com.velbevel.NetEducation.widght.CircleImageView;
import com.google.gson.Gson;
import com.seition.cloud.pro.guxiao.R;

import fj.dropdownmenu.lib.ion.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SchoolDetailsActivity(机构详情)
 */
public class SchoolDetailsActivity extends CommonBasePagerActivity implements BaseView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    /**
     * Tab fragments, filled by initFragmentList in the same order as the titles from getmTitles;
     * stays null until that runs.
     */
    private List<Fragment> list;
    @ViewInject(R.id.iv_logo)
    @BindView(R.id.iv_logo)
    CircleImageView iv_logo;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_schoolname)
    TextView tv_schoolname;
    @BindView(R.id.tv_follow)
    TextView tv_follow;
    @BindView(R.id.title)
    LinearLayout title;

    @Override
    protected String getContent() {
        return "机构详情";
    }


    private MyPresenter myPresenter = new MyPresenter(this);

    @Override

    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object entry) {
        // Two reply types arrive here: SchoolDetailBean from the detail request, and BaseBean,
        // which this class treats as the answer to an add or delete collection call. Code "999"
        // opens the login screen in both branches; any other non-200 code only shows the server
        // message.
        if (entry instanceof SchoolDetailBean) {
            SchoolDetailBean baseBean = (SchoolDetailBean) entry;
            if (baseBean.getCode().equals("200")) {

                // Everything from the payload step to filling the views sits in one try block. A
                // failure at any step, including a missing or non-numeric collectCount in
                // Integer.parseInt, prints the stack trace and leaves the later views unset.
                try {
                    //对json数据解码
                    String data = M.getDecodeData("YOUR_DECODE_KEY", baseBean.getData());
                    Log.e("返回参数", data);
                    SchoolDetailBean.SchoolDetail schoolDetail = new Gson().fromJson(data, SchoolDetailBean.SchoolDetail.class);
                    Glide.with(this).load(schoolDetail.avatar).into(iv_logo);

                    score = schoolDetail.score;
                    // When isCollect is empty, the button keeps its layout text and type stays
                    // "-1", which the click handler treats like "not followed". isCollect "1"
                    // selects the grey followed style and any other value the blue follow style.
                    // Both branches parse collectCount so later toggles can adjust it locally.
                    if (!EmptyUtil.isEmpty(schoolDetail.isCollect)) {
                        if (schoolDetail.isCollect.equals("1")) {
                            type = "1";
                            tv_follow.setBackground(getResources().getDrawable(R.drawable.shape_rect_grey_bg_5));
                            tv_follow.setText("已关注" +
                                    schoolDetail.collectCount);
                            collectcount = Integer.parseInt(schoolDetail.collectCount);
                        } else {
                            type = "0";
                            tv_follow.setBackground(getResources().getDrawable(R.drawable.shape_rect_blue_bg_5));
                            tv_follow.setText("+关注" + schoolDetail.collectCount);
                            collectcount = Integer.parseInt(schoolDetail.collectCount);
                        }

                    }

                    tv_schoolname.setText(schoolDetail.describe);
                    tv_name.setText(schoolDetail.name);


                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else if (baseBean.getCode().equals("999")) {
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            } else {
                ToolUtil.showTip(baseBean.getMsg());
            }
        } else if (entry instanceof BaseBean) {
            BaseBean baseBean = (BaseBean) entry;
            if (baseBean.getCode().equals("200")) {
                // The toggle assumes this reply answers the button's last click. Type "1" means a
                // delete succeeded, so the count drops by one and the style turns blue; otherwise,
                // including the initial "-1", an add succeeded. For example, type "0" with
                // collectcount 12 becomes type "1" with the text "已关注13".
                if (!EmptyUtil.isEmpty(collectcount)) {


                    if (type.equals("1")) {
                        collectcount = collectcount - 1;
                        type = "0";
                        tv_follow.setBackground(getResources().getDrawable(R.drawable.shape_rect_blue_bg_5));
                        tv_follow.setText("+关注" + collectcount);
                    } else {
                        collectcount = collectcount + 1;
                        type = "1";
                        tv_follow.setBackground(getResources().getDrawable(R.drawable.shape_rect_grey_bg_5));

                        tv_follow.setText("已关注" + collectcount);
                    }
                }

                ToolUtil.showTip(baseBean.getMsg());
            } else if (baseBean.getCode().equals("999")) {
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            } else {
                ToolUtil.showTip(baseBean.getMsg());
            }

        }
    }

    @Override
    public void onFailed(String error) {

    }

    private String id = "";
    private String score;
    /**
     * Follow state: "1" followed, "0" not followed, "-1" until the detail reply sets it.
     */
    private String type = "-1";
    private int collectcount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // appBarLayout is used right after super.onCreate, so the views must already be bound by
        // then.
        id = getIntent().getStringExtra("id");
        Map<String, Object> schooldetail = new HashMap<>();
        schooldetail.put("id", id);
        myPresenter.schooldetail(schooldetail);


        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @SuppressLint("ResourceType")
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // With a total scroll range of 400, offset 100 gives the title background alpha
                // (int)(255*0.25)=63 and keeps the fanhui icon. Offset 300 switches to fanhui1 and
                // sets the titleContent alpha to (300-200)/200=0.5.
                int offset = Math.abs(verticalOffset);

                title.setBackgroundColor(changeAlpha(getResources().getColor(R.color.white), Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
                // titleContent is reset to transparent on every call, so it shows only in the
                // upper-half branch. The half is integer division (range 401 gives 200). An offset
                // exactly at that half matches neither branch, so the icon is left unchanged and
                // the title stays hidden.
                titleContent.setAlpha(0);
                if (offset < appBarLayout.getTotalScrollRange() / 2) {
                    iv_back.setImageDrawable(getResources().getDrawable(R.drawable.fanhui));
                } else if (offset > appBarLayout.getTotalScrollRange() / 2) {
                    iv_back.setImageDrawable(getResources().getDrawable(R.drawable.fanhui1));
                    float alpha = (offset - appBarLayout.getTotalScrollRange() / 2) * 1.0f / (appBarLayout.getTotalScrollRange() / 2);
                    titleContent.setAlpha(alpha);
                    Log.e("tag1", String.valueOf(alpha * 100));
                }

            }
        });


    }


    @OnClick({R.id.tv_follow, R.id.titleLeft, R.id.titleRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.titleLeft:
                finish();
                break;
            // The call is chosen from type alone, and the button changes only when the matching
            // BaseBean reply reaches onSuccess, so taps before then repeat the same request.
            case R.id.tv_follow:
                if (type.equals("1")) {
                    Map<String, Object> schoolcoll = new HashMap<>();
                    schoolcoll.put("school_id", getIntent().getStringExtra("id"));
                    myPresenter.delSchoolCollection(schoolcoll);

                } else {
                    Map<String, Object> schoolcoll = new HashMap<>();
                    schoolcoll.put("school_id", getIntent().getStringExtra("id"));
                    myPresenter.addSchoolCollection(schoolcoll);

                }

                break;
            case R.id.titleRight:
                Intent intent = new Intent(this, HomeCouponListActivity.class);
                intent.putExtra("organizationId", getIntent().getStringExtra("id"));
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void initFragmentList() {
        list = new ArrayList<>();
        list.add(SchoolInfoFragment.getInstance(getIntent().getStringExtra("id")));
        list.add(SchoolCourseFragment.getInstance(getIntent().getStringExtra("id")));
        list.add(SchoolTeacherFragment.getInstance(getIntent().getStringExtra("id")));
        list.add(SchoolCommentFragment.getInstance(getIntent().getStringExtra("id")));
    }

    @Override
    protected String[] getmTitles() {
        return new String[]{"简介", "课程", "老师", "评价"};
    }




    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_schooldetails;
    }

    @Override
    protected BasePageFragmentAdapter getPagerAdapter() {
        return new BasePageFragmentAdapter(getSupportFragmentManager(), this, list) {};
    }


    // Scales the alpha of the given color and returns white with that alpha
    public int changeAlpha(int color, float fraction) {
        // Only the source alpha is used and the colour's RGB is ignored: white (alpha 255) at
        // fraction 0.5 gives (int)127.5 = 127.
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, 255, 255, 255);
    }

}
