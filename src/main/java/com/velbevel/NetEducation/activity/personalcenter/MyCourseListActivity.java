/*
 * Shows the courses the user bought in a RecyclerView, one page at a time from the presenter's
 * usermyCourse call, filtered by two single-choice dropdown columns. The chosen type and price
 * strings and currentPage live in fields that initData sends together. A dropdown change restarts
 * at page 1 in refresh state, while the adapter's load-more callback switches to load-more state
 * and asks for currentPage. onSuccess hands a 200 reply to PageUtil.show and moves currentPage on
 * only when that returns true; code 999 opens login and other codes show the server message.
 */
package com.velbevel.NetEducation.activity.personalcenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.Constant;
import com.velbevel.NetEducation.activity.course.CourseDetailsActivity;
import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.velbevel.NetEducation.adapter.MyCourseListAdapter;
import com.velbevel.NetEducation.base.NoTitleBaseActivty;
import com.velbevel.NetEducation.myretrofit.bean.UserMyCourseBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.utils.OpenUtil;
import com.velbevel.NetEducation.utils.PageUtil;
import com.velbevel.NetEducation.utils.ToolUtil;
import com.seition.cloud.pro.guxiao.R;

import fj.dropdownmenu.lib.concat.DropdownI;
import fj.dropdownmenu.lib.ion.ViewInject;
import fj.dropdownmenu.lib.ion.ViewUtils;
import fj.dropdownmenu.lib.pojo.DropdownItemObject;
import fj.dropdownmenu.lib.utils.DropdownUtils;
import fj.dropdownmenu.lib.view.DropdownButton;
import fj.dropdownmenu.lib.view.DropdownColumnView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的课程: the courses the user bought, page by page, narrowed by two dropdowns (kind of course and
 * free or paid); a row opens the course.
 */
public class MyCourseListActivity extends NoTitleBaseActivty implements BaseView, DropdownI.SingleRow, BaseQuickAdapter.OnItemChildClickListener {
    @ViewInject(R.id.btn1)
    @BindView(R.id.btn1)
    DropdownButton btn1;
    @ViewInject(R.id.btn2)
    @BindView(R.id.btn2)
    DropdownButton btn2;
    @BindView(R.id.mask)
    View mask;
    @ViewInject(R.id.lv1)
    @BindView(R.id.lv1)
    DropdownColumnView lv1;
    @ViewInject(R.id.lv2)
    @BindView(R.id.lv2)
    DropdownColumnView lv2;
    @BindView(R.id.titleContent)
    TextView titleContent;

    /**
     * Built with this activity as its view; replies come back to onSuccess as beans.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    private BaseQuickAdapter mAdapter;
    /**
     * Next page to ask for: starts at 1, goes back to 1 on a filter change, and goes up by one
     * after each page PageUtil.show accepts.
     */
    private int currentPage = 1;
    /**
     * Read in onSuccess to decide whether rows replace the list (refresh) or are added to it (load
     * more); set before each request.
     */
    private int refreshState = Constant.RefreshState.STATE_REFRESH;
    // The values (third arguments) are sent: type ("" all, 1 点播, 2 直播, 3 线下) and price ("" all, 1 free, 2 paid).
    private List<DropdownItemObject> types = Arrays.asList(new DropdownItemObject(0, "全部类型", ""),
            new DropdownItemObject(1, "点播课", "1"), new DropdownItemObject(2, "直播课", "2"), new DropdownItemObject(3, "线下课", "3"));
    private List<DropdownItemObject> prices = Arrays.asList(new DropdownItemObject(0, "全部价格", ""),
            new DropdownItemObject(1, "免费", "1"), new DropdownItemObject(2, "付费", "2"));
    /**
     * Start as "" to match item 0 (全部) being selected in each column in initView.
     */
    private String type = "", price = "";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_mycourselist;
    }

    @Override
    protected void initView() {
        titleContent.setText("我的课程");
        // Sets up the dropdown library with the mask view before the columns are injected and
        // configured.
        DropdownUtils.init(this, mask);
        //绑定下拉框
        ViewUtils.injectViews(this, mask);
        // Each column reports choices to onSingleChanged, starts on item 0 so the shown choice
        // matches the empty type and price, and is tied to its button.
        lv1.setSingleRow(this).setSingleRowList(types, 0).setButton(btn1).show();
        lv2.setSingleRow(this).setSingleRowList(prices, 0).setButton(btn2).show();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyCourseListAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        // Load-more asks for currentPage, which onSuccess has already moved past the last page it
        // showed.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Set before initData so the reply is added to the rows rather than replacing
                // them.
                refreshState = Constant.RefreshState.STATE_LOAD_MORE;
                initData();
            }
        }, recyclerView);
    }

    @Override
    protected void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("price", price);
        map.put("page", currentPage);
        myPresenter.usermyCourse(map);
    }

    /** A choice in either column narrows the list; it reloads from page 1. */
    @Override
    public void onSingleChanged(DropdownItemObject itemObject) {
        // Membership in types decides which column fired; any other item is taken as a price
        // choice.
        if (types.contains(itemObject)) {
            type = itemObject.value;
        } else {
            price = itemObject.value;
        }
        // A filter changes the whole result, so paging restarts at 1 and the reply replaces the
        // rows.
        currentPage = 1;
        refreshState = Constant.RefreshState.STATE_REFRESH;
        initData();
    }

    @OnClick(R.id.titleLeft)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.click_item) {
            Intent intent = new Intent(this, CourseDetailsActivity.class);
            // Rows in this adapter are UserMyCourseBean.MyCourse; the course id goes out as the
            // "id" extra.
            intent.putExtra("id", ((UserMyCourseBean.MyCourse) adapter.getItem(position)).id);
            startActivity(intent);
        }
    }

    @Override
    public void onSuccess(Object data) {
        // Other bean types are ignored; usermyCourse is the only call this screen makes.
        if (data instanceof UserMyCourseBean) {
            UserMyCourseBean result = (UserMyCourseBean) data;
            if (result.getCode().equals("200")) {
                // A refresh replaces the rows, a later page adds to them; an empty page ends paging.
                if (PageUtil.show(mAdapter, result, UserMyCourseBean.MyCourse.class, refreshState == Constant.RefreshState.STATE_REFRESH)) {
                    currentPage++;
                }
            } else if (result.getCode().equals("999")) {
                // Code 999 opens the login screen instead of showing a message.
                OpenUtil.openLoginActivity(this, LoginActivity.class);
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
