/*
 * Asks for the course detail of the id extra, and only when it arrives builds the three tab
 * fragments. It adds them to fl_content with all but the first hidden, and wires the TabLayout to
 * show one and hide the others. The activity registers on the EventBus in initView and unregisters
 * in onDestroy. While registered, each MainSendMoreEvent reveals the VideoView and plays the
 * event's url. Responses come back through BaseView: code 200 builds the tabs from the detail, 999
 * opens login, and other codes show the message.
 */
package com.velbevel.NetEducation.activity.course;

import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.VideoView;

import com.google.gson.Gson;
import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.velbevel.NetEducation.base.BaseActivty;
import com.velbevel.NetEducation.event.MainSendMoreEvent;
import com.velbevel.NetEducation.fragment.coursedetails.CourseDetailsFragment;
import com.velbevel.NetEducation.fragment.coursedetails.CourseDirectoryFragment;
import com.velbevel.NetEducation.fragment.coursedetails.CourseReviewFragment;
import com.velbevel.NetEducation.myretrofit.bean.CourseDetailBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.utils.M;
import com.velbevel.NetEducation.utils.OpenUtil;
import com.velbevel.NetEducation.utils.ToolUtil;
import com.seition.cloud.pro.guxiao.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * The course-details host, opened with the course id as extra "id": tabs 详情, 目录 and 评价, and the
 * player on top that plays what the directory posts as a MainSendMoreEvent.
 */
public class CourseDetailsActivity extends BaseActivty implements BaseView {
    /**
     * Titles are in the same order as fragments, since a tab's position is the index of the
     * fragment it shows.
     */
    private final String[] titles = {"详情", "目录", "评价"};
    /**
     * Empty until initTabs runs. The tab listener is only set after every slot is filled, so it
     * never meets a null.
     */
    private final Fragment[] fragments = new Fragment[3];
    private MyPresenter myPresenter = new MyPresenter(this);
    private VideoView videoView;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_coursedetails;
    }

    @Override
    protected String getContent() {
        return "课程详情";
    }

    @Override
    protected void initView() {
        videoView = findViewById(R.id.videoView);
        // Must be matched by the unregister in onDestroy, or the bus keeps a reference to this
        // activity after it is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // The directory needs to know whether the course is bought and the reviews need its score,
        // so the tabs are made once the detail has come.
        Map<String, Object> params = new HashMap<>();
        params.put("id", getIntent().getStringExtra("id"));
        myPresenter.coursedetail(params);
    }

    private void initTabs(CourseDetailBean.CourseDetail courseDetail) {
        // The same id extra that initData sent, so all three tabs refer to the course that was
        // loaded.
        String id = getIntent().getStringExtra("id");
        fragments[0] = CourseDetailsFragment.getInstance(id);
        // The directory gets isJoin and the reviews get score from the loaded detail, which is why
        // the tabs wait for the response.
        fragments[1] = CourseDirectoryFragment.getInstance(id, courseDetail.isJoin);
        fragments[2] = CourseReviewFragment.getInstance(id, courseDetail.score);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            transaction.add(R.id.fl_content, fragments[i]);
            // Only the 详情 fragment stays visible. This matches the first tab, which TabLayout
            // selects on its first addTab; the listener is added after the tabs, so that first
            // selection fires nothing.
            if (i > 0) {
                transaction.hide(fragments[i]);
            }
        }
        // commitNow applies the adds at once, so the fragments are attached before any tab switch
        // shows or hides them.
        transaction.commitNow();
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        for (String title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                for (int i = 0; i < fragments.length; i++) {
                    // For example, selecting 评价 at position 2 shows fragments[2] and hides
                    // fragments[0] and fragments[1] in one transaction.
                    if (i == tab.getPosition()) {
                        transaction.show(fragments[i]);
                    } else {
                        transaction.hide(fragments[i]);
                    }
                }
                transaction.commitNow();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /** Plays the url of a recorded section. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainSendMoreEvent(MainSendMoreEvent event) {
        // Each event makes the player visible and gives it the new url, which replaces whatever
        // was playing before.
        videoView.setVisibility(View.VISIBLE);
        videoView.setVideoURI(Uri.parse(event.url));
        videoView.start();
    }

    @Override
    public void onSuccess(Object result) {
        if (result instanceof CourseDetailBean) {
            CourseDetailBean courseDetailBean = (CourseDetailBean) result;
            if (courseDetailBean.getCode().equals("200")) {
                try {
                    // The result of M.getDecodeData on the data field is logged and parsed by Gson
                    // into a CourseDetail. If either step throws, the exception is printed and no
                    // tabs are built.
                    String data = M.getDecodeData("YOUR_DECODE_KEY", courseDetailBean.getData());
                    Log.e("返回参数", data);
                    initTabs(new Gson().fromJson(data, CourseDetailBean.CourseDetail.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (courseDetailBean.getCode().equals("999")) {
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            } else {
                ToolUtil.showTip(courseDetailBean.getMsg());
            }
        }
    }

    @Override
    public void onFailed(String error) {
        // Every failure shows the same timeout tip, whatever the error text says.
        ToolUtil.showTip("网络链接超时");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered before stopPlayback, so no later event can start the player again once it
        // has been stopped.
        EventBus.getDefault().unregister(this);
        videoView.stopPlayback();
    }
}
