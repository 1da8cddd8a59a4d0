/*
 * Lists institutions page by page, with a search box and a sort dropdown. Every new query, whether
 * from onResume, a search action or a sort change, sets currentPage to 1 and refreshState to
 * refresh before organizationList sends searchKey, sequence and page through MyPresenter.
 * onSuccess either replaces or appends the decoded page in both the adapter and data1. It advances
 * currentPage only when the page had items and ends load-more on an empty page. Item clicks take
 * the institution id from data1 to open SchoolDetailsActivity.
 */
package com.velbevel.NetEducation.activity.school;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.Constant;
import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.velbevel.NetEducation.adapter.SchoolListAdapter;
import com.velbevel.NetEducation.base.BaseRecyclerActivity;
import com.velbevel.NetEducation.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.myretrofit.bean.HomeOrganizationListBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.utils.EmptyUtil;
import com.velbevel.NetEducation.utils.InputMethodUtils;
import com.velbevel.NetEducation.utils.M;
import com.velbevel.NetEducation.utils.OpenUtil;
import com.velbevel.NetEducation.utils.ToolUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seition.cloud.pro.guxiao.R;

import fj.dropdownmenu.lib.concat.DropdownI;
import fj.dropdownmenu.lib.ion.ViewInject;
import fj.dropdownmenu.lib.ion.ViewUtils;
import fj.dropdownmenu.lib.pojo.DropdownItemObject;
import fj.dropdownmenu.lib.utils.DropdownUtils;
import fj.dropdownmenu.lib.view.DropdownButton;
import fj.dropdownmenu.lib.view.DropdownColumnView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SchoolListActivity（机构列表）
 */
public class SchoolListActivity extends BaseRecyclerActivity implements BaseView, DropdownI.SingleRow {
    @BindView(R.id.et_search)
    EditText et_search;

    @Override
    protected String getContent() {
        return "机构专区";
    }

    @NonNull
    @Override
    public BaseQuickAdapter getMineAdapter() {
        return new SchoolListAdapter();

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
        if (entry instanceof HomeOrganizationListBean) {
            HomeOrganizationListBean homeOrganizationListBean = (HomeOrganizationListBean) entry;
            if (homeOrganizationListBean.getCode().equals("200")) {
                // A refresh replaces both lists. If the payload step throws, data stays null, Gson
                // returns null for null input, and the null check turns that into an empty list,
                // so the screen clears instead of crashing.
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    data1 = new ArrayList<>();
                    homeOrganizationLists = new ArrayList<>();
                    String data = null;
                    try {
                        //对json数据解码
                        data = M.getDecodeData("YOUR_DECODE_KEY", homeOrganizationListBean.getData());
                        Log.e("返回参数", data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    homeOrganizationLists = new Gson().fromJson(data, new TypeToken<List<HomeOrganizationListBean.HomeOrganizationList>>() {
                    }.getType());
                    if (homeOrganizationLists == null) {
                        homeOrganizationLists = new ArrayList<>();
                    }

                    mAdapter.setNewData(homeOrganizationLists);
                    data1.addAll(homeOrganizationLists);

                } else {
                    // Load-more appends to data1 without recreating it, so it relies on an earlier
                    // refresh having created data1; an empty payload skips parsing and counts as
                    // an empty page.
                    if (EmptyUtil.isEmpty(homeOrganizationListBean.getData())) {
                        homeOrganizationLists = new ArrayList<>();
                    } else {
                        String data = null;
                        try {
                            data = M.getDecodeData("YOUR_DECODE_KEY", homeOrganizationListBean.getData());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        homeOrganizationLists = new Gson().fromJson(data, new TypeToken<List<HomeOrganizationListBean.HomeOrganizationList>>() {
                        }.getType());
                        if (homeOrganizationLists == null) {
                            homeOrganizationLists = new ArrayList<>();
                        }
                        data1.addAll(homeOrganizationLists);
                        mAdapter.addData(homeOrganizationLists);
                    }

                }
                // For example, page 1 returns 10 items and currentPage becomes 2; if page 2 then
                // returns none, loadMoreEnd is called and currentPage stays 2.
                if (homeOrganizationLists.size() > 0) {
                    mAdapter.loadMoreComplete();
                    currentPage++;

                } else {
                    mAdapter.loadMoreEnd();

                }
            } else if (homeOrganizationListBean.getCode().equals("999")) {
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            } else {
                ToolUtil.showTip(homeOrganizationListBean.getMsg());


            }
        } else if (entry instanceof BaseBean) {
            // A plain BaseBean reply only shows its message; no list state changes.
            BaseBean baseBean = (BaseBean) entry;
            if (baseBean.getCode().equals("200")) {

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

    private List<HomeOrganizationListBean.HomeOrganizationList> homeOrganizationLists;
    @ViewInject(R.id.btn1)
    @BindView(R.id.btn1)
    DropdownButton btn1;
    @BindView(R.id.mask)
    View mask;
    @ViewInject(R.id.lv1)
    @BindView(R.id.lv1)
    DropdownColumnView lv1;

    private int click_position;

    /**
     * Sort options; each item's id is the value sent as sequence.
     */
    private List<DropdownItemObject> sortitemType;
    private String sequence = "0"; //排序（0智能排序 1人气最高 2课程数排序 3评分排序）
    /**
     * Mirrors the adapter's rows. Every setNewData and addData is paired with the same change
     * here, which keeps the order equal so onItemChildClick can index it by adapter position.
     */
    private List<HomeOrganizationListBean.HomeOrganizationList> data1;
    /**
     * Text from the last search action; null or empty means no keyword is sent.
     */
    private String searchKey; //搜索关键字

    private String organizationId;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //输入框点击搜索
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search restarts from page 1 as a refresh. Empty text drops the keyword, because
                // organizationList() omits an empty searchKey.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //做搜索操作
                    searchKey = v.getText().toString();
                    currentPage = 1;
                    refreshState = Constant.RefreshState.STATE_REFRESH;
                    organizationList();
                    InputMethodUtils.hideKeyboard(et_search);
                    return true;
                }
                return false;
            }
        });


    }

    @Override
    protected void onResume() {
        // Each return to this screen, such as coming back from a detail page, reloads from page 1
        // with the current keyword and sort.
        super.onResume();
        refreshState = Constant.RefreshState.STATE_REFRESH;
        currentPage = 1;
        initData();

    }

    @Override
    public void initData() {
        organizationList();
    }

    /**
     * searchKey and sequence are added only when non-empty, page always; sequence "1" with no
     * keyword on page 1 gives {sequence=1, page=1}.
     */
    public void organizationList() {
        Map<String, Object> map = new HashMap<>();

        if (!EmptyUtil.isEmpty(searchKey)) {
            map.put("searchKey", searchKey);

        }            //搜索关键字

        if (!EmptyUtil.isEmpty(sequence)) {
            map.put("sequence", sequence);

        }      //排序（0智能排序 1人气最高 2课程数排序 3评分排序

        map.put("page", currentPage);

        myPresenter.homeorganizationList(map);


    }

    @Override
    protected void initView() {
        // The dropdown setup runs after super.initView and before sort(), which uses lv1 and btn1.
        super.initView();
        DropdownUtils.init(this, mask);
        //绑定下拉框
        ViewUtils.injectViews(this, mask);
        sort();

    }


    public void sort() {
        // Requests course categories with no parameters; the sort options themselves are built
        // locally below.
        myPresenter.coursecategory(new HashMap<String, Object>());

        sortitemType = new ArrayList<>();

        // Ids 0 to 3 follow the codes listed beside the sequence field.
        sortitemType.add(new DropdownItemObject(0, "智能排序", "智能排序"));
        sortitemType.add(new DropdownItemObject(1, "人气最高", "人气最高"));
        sortitemType.add(new DropdownItemObject(2, "课程数排序", "课程数排序"));
        sortitemType.add(new DropdownItemObject(3, "评分排序", "评分排序"));

        lv1.setSingleRow(this).setSingleRowList(sortitemType, 0).setButton(btn1).show();
        // Clears the button label after setup; onSingleChanged does the same after each choice.
        btn1.setText("");


    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.click_item:
                Intent intent = new Intent(this, SchoolDetailsActivity.class);
                intent.putExtra("id", data1.get(position).id);
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onSingleChanged(DropdownItemObject itemObject) {
        // Matches the chosen item by its text, not its id, and uses the first match. Choosing the
        // fourth option sets sequence "3" and reloads page 1; if no text matches, nothing is
        // requested.
        for (int i = 0; i < sortitemType.size(); i++) {
            if (sortitemType.get(i).getText().equals(itemObject.text)) {
                sequence = String.valueOf(sortitemType.get(i).id);
                currentPage = 1;
                btn1.setText("");
                refreshState = Constant.RefreshState.STATE_REFRESH;
                organizationList();
                break;
            }
        }

    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_teacherlist;
    }

}
