/*
 * Shows one teacher's profile page as four stacked sections (info, courses, comments, bottom)
 * inside a scroll view, with a three-tab bar that jumps to a section when tapped and follows the
 * user's own scrolling. onCreate inflates the sections and wires the listeners, initData asks the
 * presenter for the teacher details using the "id" intent extra, and onSuccess fills the views
 * from the response. The follow button sends an add or delete request depending on the isCollect
 * flag, and the later success reply flips that flag and its icon. The isScroll flag decides
 * whether scroll positions may move the tab indicator, so tab taps and finger scrolls don't fight
 * each other.
 */
package com.velbevel.NetEducation.activity.teacher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.velbevel.NetEducation.Constant;
import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.velbevel.NetEducation.adapter.TeacherDetailsCommentAdapter;
import com.velbevel.NetEducation.adapter.TeacherDetailsCourseAdapter;
import com.velbevel.NetEducation.base.NoTitleBaseActivty;
import com.velbevel.NetEducation.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.myretrofit.bean.TeacherDetailBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.utils.EmptyUtil;
import com.velbevel.NetEducation.utils.M;
import com.velbevel.NetEducation.utils.OpenUtil;
import com.velbevel.NetEducation.utils.ToolUtil;
import com.velbevel.NetEducation.widght.CircleImageView;
import com.velbevel.NetEducation.widght.CustomScrollView;
import com.velbevel.NetEducation.widght.NoScrollGridView;
import com.velbevel.NetEducation.widght.NoScrollListView;
import com.velbevel.NetEducation.widght.NoScrollWebView;
import com.google.gson.Gson;
import com.seition.cloud.pro.guxiao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeacherDetailsActivity1 extends NoTitleBaseActivty implements BaseView{
    /**
     * Built with this activity as its view, so every request's result comes back through onSuccess
     * or onFailed, and onSuccess tells the kinds apart by the bean type.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    @BindView(R.id.titleLeft)
    LinearLayout titleLeft;
    @BindView(R.id.titleRight)
    LinearLayout titleRight;
    @BindView(R.id.scrollView)
    CustomScrollView scrollView;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.container)
    LinearLayout container;
    private CircleImageView iv_head;
    private TextView tv_username, tv_coursecount, tv_collectcount, click_close, click_open, tv_follow, tv_schoolname, click_commentmore, click_coursemore;
    private NoScrollWebView web;
    private NoScrollListView rv_comment;
    private LinearLayout ll_web, click_follow, coursemorely, commentmorely;
    private ImageView iv_follow;
    private NoScrollGridView rv_latestcourse;
    private TeacherDetailsCourseAdapter teacherDetailsCourseAdapter;
    private TeacherDetailsCommentAdapter teacherDetailsCommentAdapter;
    private TeacherDetailBean.TeacherDetail teacherDetail;
    private View view, view1, view2, view3;
    /**
     * Only three titles for four anchors, so the bottom section never gets a tab, and the scroll
     * loop only checks the first three anchors.
     */
    private String[] titles = {"教师", "课程", "评价"};
    // 标记切换
    private boolean isScroll;
    // 上一次所在的位置
    private int lastPos = 0;
    /**
     * The index in this list must match the tab position, because a tab's position picks the
     * section to scroll to.
     */
    private List<View> anchorList = new ArrayList<>();
    private ViewTreeObserver.OnGlobalLayoutListener listener;
    private LinearLayoutManager mManager;
    /**
     * "1" means the user already follows the teacher and any other value means not; it stays "0"
     * until a detail response carries a non-empty value.
     */
    private String isCollect = "0";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_teacherdetails;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(this).inflate(R.layout.layout_teacherinfo, null);
        view1 = LayoutInflater.from(this).inflate(R.layout.layout_courselist, null);
        view2 = LayoutInflater.from(this).inflate(R.layout.layout_comment, null);
        view3 = LayoutInflater.from(this).inflate(R.layout.layout_bottom, null);
        // The order of addView sets the vertical order of the sections, and with it the getTop
        // values that the tab logic compares against.
        container.addView(view);
        container.addView(view1);
        container.addView(view2);
        container.addView(view3);
        anchorList.add(view);
        anchorList.add(view1);
        anchorList.add(view2);
        anchorList.add(view3);
        iv_head = (CircleImageView) view.findViewById(R.id.iv_head);
        tv_username = (TextView) view.findViewById(R.id.tv_username);
        tv_coursecount = (TextView) view.findViewById(R.id.tv_coursecount);
        tv_collectcount = (TextView) view.findViewById(R.id.tv_collectcount);
        iv_follow = (ImageView) view.findViewById(R.id.iv_follow);
        tv_follow = (TextView) view.findViewById(R.id.tv_follow);
        tv_schoolname = (TextView) view.findViewById(R.id.tv_schoolname);
        web = (NoScrollWebView) view.findViewById(R.id.web);
        ll_web = (LinearLayout) view.findViewById(R.id.ll_web);
        click_close = (TextView) view.findViewById(R.id.click_close);
        click_open = (TextView) view.findViewById(R.id.click_open);
        click_follow = (LinearLayout) view.findViewById(R.id.click_follow);

        rv_latestcourse = (NoScrollGridView) view1.findViewById(R.id.rv_latestcourse);
        click_coursemore = (TextView) view1.findViewById(R.id.click_coursemore);
        coursemorely = (LinearLayout) view1.findViewById(R.id.coursemorely);

        rv_comment = (NoScrollListView) view2.findViewById(R.id.rv_comment);
        click_commentmore = (TextView) view2.findViewById(R.id.click_commentmore);
        commentmorely = (LinearLayout) view2.findViewById(R.id.commentmorely);

        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //关注
        click_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same "id" extra is the teacher_id for both requests; the flag is not changed
                // here, only when a success reply arrives in onSuccess.
                if (isCollect.equals("1")) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("teacher_id", getIntent().getStringExtra("id"));
                    myPresenter.delTeacherCollection(map);
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("teacher_id", getIntent().getStringExtra("id"));
                    myPresenter.addTeacherCollection(map);
                }
            }
        });
        //更多课程
        click_coursemore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeacherDetailsActivity1.this, TeacherCourseListActivity.class);
                // Passes the same teacher id on, so the full course list opens for this teacher.
                intent.putExtra("id", getIntent().getStringExtra("id"));
                startActivity(intent);
            }
        });
        //更多评论
        click_commentmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeacherDetailsActivity1.this, TeacherCommentListActivity.class);
                intent.putExtra("id", getIntent().getStringExtra("id"));
                startActivity(intent);
            }
        });

        // 设置 滑块的颜色
        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.blue_37A0FC));
        mTabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.text2), ContextCompat.getColor(this, R.color.blue_37A0FC));
        // Runs after the container's first layout pass, when section heights and the tab height
        // are known.
        listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 位置更改 移除监听
                int height = getScreenHeight();
                int statusBarHeight = getStatusBarHeight(TeacherDetailsActivity1.this);
                int tempHeight = height - statusBarHeight;
                int tabHeight = mTabLayout.getHeight();
                int lastHeight = tempHeight - tabHeight;
                View view4 = anchorList.get(anchorList.size() - 1);
                // Removing itself here makes the body run only once instead of on every later
                // layout.
                container.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
            }
        };
        container.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() { // Tab 选中之后
            @Override
            public void onTabSelected(TabLayout.Tab tab) { // 点击Title  将内容 滚动到指定顶部位置
                // Cleared before the smooth scroll starts so the scroll callbacks it triggers
                // don't move the indicator while the animation runs.
                isScroll = false;
                // Uses the section's top inside the container as the scroll target, so the chosen
                // section moves up toward the top of the visible area.
                scrollView.smoothScrollTo(0, anchorList.get(tab.getPosition()).getTop()); // 带有滚动动画效果
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // 当Content手指按下的时候  又回到了Title对应模块
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a finger press turns tab syncing back on; returning false leaves the touch
                // for the scroll view to handle as normal.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isScroll = true;
                }
                return false;
            }
        });
        // 根据scrollView 竖直滚动的位置 和每个模块的 Top 对比  当前 应该 处于那个Title位置
        // 动态改Title位置
        scrollView.setCallbacks(new CustomScrollView.Callbacks() {
            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldY) {
                if (isScroll) {
                    // Walks from the last titled section upward and takes the first one whose top
                    // has been passed; e.g. with tops 0, 800, 1500 and y = 805, i = 2 fails (805 >
                    // 1490 is false) and i = 1 matches (805 > 790), so tab 1 is chosen.
                    for (int i = titles.length - 1; i >= 0; i--) {
                        // The 10 px margin counts a section as reached slightly before its top
                        // touches the scroll position.
                        if (y > anchorList.get(i).getTop() - 10) { // 误差值
                            Log.e("位移", "" + i);
                            Log.e("位移1", "" + y);
                            Log.e("位移2", String.valueOf(anchorList.get(i).getTop() - 10));
                            setScrollPos(i);
                            break;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initData() { //获取教师详情
        // The reply arrives in onSuccess as a TeacherDetailBean.
        Map<String, Object> map = new HashMap<>();
        map.put("teacher_id", getIntent().getStringExtra("id"));
        myPresenter.teacherdetail(map);
    }

    /**
     * Each tab's tag equals its index, which matches its place in titles and anchorList.
     */
    private void initTab() {
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.addTab(mTabLayout.newTab().setText(titles[0]).setTag(0));
        mTabLayout.addTab(mTabLayout.newTab().setText(titles[1]).setTag(1));
        mTabLayout.addTab(mTabLayout.newTab().setText(titles[2]).setTag(2));
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object data) {
        //判断返回的实体类型
        if (data instanceof TeacherDetailBean) {
            TeacherDetailBean body = (TeacherDetailBean) data;
            //判断返回结果
            if (body.getCode().equals("200")) {
                // An exception while parsing or filling the views is only printed, so views after
                // the failing step keep their previous content.
                try {
                    //解密数据
                    String dataJson = M.getDecodeData("YOUR_DECODE_KEY", body.getData());
                    Log.e("返回参数", dataJson);
                    //实体化
                    teacherDetail = new Gson().fromJson(dataJson, TeacherDetailBean.TeacherDetail.class);

                    // Tabs are added only once a detail response has been parsed, so the tab bar
                    // stays empty until then.
                    initTab();

                    //头像
                    Glide.with(this.mContext).load(teacherDetail.avatar).into(iv_head);
                    //用户名
                    tv_username.setText(teacherDetail.name);
                    //课程数量
                    tv_coursecount.setText(teacherDetail.courseCount + "门课程");
                    //关注人数
                    tv_collectcount.setText(teacherDetail.collectCount + "人关注");
                    //是否关注
                    if (!EmptyUtil.isEmpty(teacherDetail.isCollect)) {
                        if (teacherDetail.isCollect.equals("1")) { //已关注
                            Glide.with(this.mContext).load(R.drawable.shoucang_02).into(iv_follow);
                            tv_follow.setText("已关注");
                            isCollect = "1";
                        } else {
                            Glide.with(this.mContext).load(R.drawable.shoucang_03).into(iv_follow);
                            tv_follow.setText("关注");
                            isCollect = "0";
                        }
                    }
                    //学校名称
                    tv_schoolname.setText(teacherDetail.schoolName);
                    //介绍
                    //获取html网页
                    String str = "<div style=\"" +
                            "margin-left:0px;" +
                            "margin-bottom:5px;" +
                            "font-size:20px;" +
                            "color:#010101;" +
                            "text-align:left;\">" + teacherDetail.info + "</div>";
                    // A fixed 100% zoom keeps the system font-size setting from resizing the intro
                    // text.
                    web.getSettings().setTextZoom(100);
                    // The base URL lets relative image and link paths in the intro resolve against
                    // the app's server, and the CSS caps images and the body at the screen width.
                    web.loadDataWithBaseURL(Constant.Base_Url, "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, " +
                            "minimum-scale=0.5, maximum-scale=2.0, user-scalable=yes\" /><style>img{max-width:100% !important;height:auto !important;}</style><style>body{max-width:100% !important;}</style></head><body>" + str, "text/html", "utf-8", null);
                    // 收起时显示九行文字的高度
                    final int h = 9 * (web.getSettings().getDefaultFontSize() + 5);
                    // The intro starts collapsed at that height every time a detail response
                    // arrives.
                    ll_web.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h));

                    // Both handlers are set again on each response and capture h, so collapsing
                    // always goes back to the nine-line height.
                    click_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ll_web.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h));
                            click_close.setVisibility(View.GONE);
                            click_open.setVisibility(View.VISIBLE);
                        }
                    });
                    click_open.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // MATCH_PARENT lets the intro container grow past the nine-line
                            // height.
                            ll_web.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                            click_close.setVisibility(View.VISIBLE);
                            click_open.setVisibility(View.GONE);
                        }
                    });
                    //最新课程
                    if (!EmptyUtil.isEmpty(teacherDetail.courseList)) {
                        if (teacherDetail.courseList.size() > 0) {
                            teacherDetailsCourseAdapter = new TeacherDetailsCourseAdapter(teacherDetail.courseList, mContext);
                            rv_latestcourse.setAdapter(teacherDetailsCourseAdapter);
                            coursemorely.setVisibility(View.VISIBLE);
                        } else {
                            coursemorely.setVisibility(View.GONE);
                        }
                    } else {
                        coursemorely.setVisibility(View.GONE);
                    }
                    //评论
                    if (!EmptyUtil.isEmpty(teacherDetail.commentList)) {
                        if (teacherDetail.commentList.size() > 0) {
                            teacherDetailsCommentAdapter = new TeacherDetailsCommentAdapter(teacherDetail.commentList, mContext);
                            rv_comment.setAdapter(teacherDetailsCommentAdapter);
                            commentmorely.setVisibility(View.VISIBLE);
                        } else {
                            commentmorely.setVisibility(View.GONE);
                        }
                    } else {
                        commentmorely.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (body.getCode().equals("999")) {
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            } else {
                ToolUtil.showTip(body.getMsg());
            }
        } else if (data instanceof BaseBean) {
            BaseBean body = (BaseBean) data;
            //判断返回结果
            if (body.getCode().equals("200")) {
                // Flips whatever the flag holds when the reply arrives, so it assumes the reply
                // matches the request sent from that same state.
                if (isCollect.equals("1")) { //已关注
                    Glide.with(this.mContext).load(R.drawable.shoucang_03).into(iv_follow);
                    tv_follow.setText("关注");
                    isCollect = "0";
                } else {
                    Glide.with(this.mContext).load(R.drawable.shoucang_02).into(iv_follow);
                    tv_follow.setText("已关注");
                    isCollect = "1";
                }
                ToolUtil.showTip(body.getMsg());
            } else if (body.getCode().equals("999")) {
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            } else {
                ToolUtil.showTip(body.getMsg());
            }
        }
    }

    @Override
    public void onFailed(String msg) {

    }

    /**
     * 设置滚动位置
     *
     * @param pos position
     */
    private void setScrollPos(int pos) {
        // The indicator moves only when the section changes, while lastPos is updated on every
        // call.
        if (lastPos != pos) {
            // setScrollPosition moves the indicator and highlights the text without selecting the
            // tab, so onTabSelected does not fire and no new smooth scroll starts.
            mTabLayout.setScrollPosition(pos, 0, true);
        }
        lastPos = pos;
    }

    /**
     * 得到屏幕的高度
     *
     * @return px值
     */
    private int getScreenHeight() {
        // Full display height in pixels, before the status bar is subtracted.
        return getResources().getDisplayMetrics().heightPixels;
    }


    /**
     * 通过系统的资源文件得到状态栏高度
     *
     * @param ctx 上下文
     * @return status_bar_height
     */
    public int getStatusBarHeight(Context ctx) {
        int result = 0;
        // getIdentifier returns 0 when the system has no such dimension, so the result then stays
        // 0.
        int resourceId = ctx.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = ctx.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
