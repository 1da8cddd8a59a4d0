/*
 * Shows the promotion screen: a header with avatar, nick, total earnings and counts of promoted
 * users and orders, above a paged list of promotion records. On every resume it asks MyPresenter
 * for both the summary and page 1 of the list. Results come back in onSuccess, which tells them
 * apart by response type, decodes the data string, parses it with Gson and fills either the header
 * or the adapter. data1 mirrors the adapter's rows so that item clicks can read the record at a
 * position, and a row's buttons or the header counts open the user list or the order list.
 */
package com.velbevel.NetEducation.activity.personalcenter;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.Constant;
import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.velbevel.NetEducation.adapter.MyExtendListAdapter;
import com.velbevel.NetEducation.base.BaseRecyclerActivity;
import com.velbevel.NetEducation.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.myretrofit.bean.ExtendMyExtendBean;
import com.velbevel.NetEducation.myretrofit.bean.ExtendMyExtendListBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.utils.EmptyUtil;
import com.velbevel.NetEducation.utils.M;
import com.velbevel.NetEducation.utils.OpenUtil;
import com.velbevel.NetEducation.utils.ToolUtil;
import com.velbevel.NetEducation.widght.ImageViewPlus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seition.cloud.pro.guxiao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyExtendListActivity extends BaseRecyclerActivity implements BaseView {

    @BindView(R.id.ivp_userhead)
    ImageViewPlus ivp_userhead;
    @BindView(R.id.tv_nick)
    TextView tv_nick;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_extendnum)
    TextView tv_extendnum;
    @BindView(R.id.tv_ordernum)
    TextView tv_ordernum;

    /**
     * The presenter is given this activity as its BaseView; the responses it delivers are handled
     * in onSuccess and onFailed below.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * Holds only the rows parsed from the latest list response and is replaced on each one, so the
     * size check after parsing refers to the newest page.
     */
    private List<ExtendMyExtendListBean.ExtendMyExtendList> extendMyExtendLists;
    /**
     * All rows shown so far, in adapter order: rebuilt on a refresh and appended to on each
     * further page, so a position in onItemChildClick indexes the same record the adapter shows.
     */
    private List<ExtendMyExtendListBean.ExtendMyExtendList> data1;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_myextend;
    }

    @Override
    protected String getContent() {
        return "我的推广";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Avatar URL and name come from the launching intent, not from a request; if the avatar
        // fails to load, Glide shows the default head image instead.
        String img = getIntent().getStringExtra("avatar");
        String nick = getIntent().getStringExtra("name");
        Glide.with(this).load(img).apply(new RequestOptions().error(R.drawable.touxiang)).into(ivp_userhead);
        tv_nick.setText(nick);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting to refresh mode and page 1 here reloads the list from the top each time the
        // screen comes back into view, for example after returning from the user or order list it
        // opened.
        refreshState = Constant.RefreshState.STATE_REFRESH;
        currentPage = 1;
        initData();
    }

    @NonNull
    @Override
    public BaseQuickAdapter getMineAdapter() {
        return new MyExtendListAdapter();
    }

    @Override
    public void initData() {
        // Two separate requests, the header summary with no parameters and one list page;
        // onSuccess handles each by its response type, whichever arrives first.
        myPresenter.extendmyExtend(new HashMap<String, Object>());
        Map<String, Object> map = new HashMap<>();
        map.put("page", currentPage);
        myPresenter.extendmyExtendList(map);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            //查看推广的人
            case R.id.tv_extenduser:
                Intent intent = new Intent(this, OtherExtendListActivity.class);
                // Reads the record from data1 and passes its id and title to the opened screen as
                // the id and name extras.
                intent.putExtra("id", data1.get(position).id);
                intent.putExtra("name", data1.get(position).title);
                startActivity(intent);
                break;
            //查看推广的人的订单
            case R.id.tv_extendorders:
                // The order list uses this id as its user_id filter and puts the name in its
                // title.
                Intent intent1 = new Intent(this, MyExtendOrderActivity.class);
                intent1.putExtra("id", data1.get(position).id);
                intent1.putExtra("name", data1.get(position).title);
                startActivity(intent1);
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R.id.click_extendnum, R.id.click_ordernum})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_extendnum:
                Intent intent = new Intent(this, OtherExtendListActivity.class);
                // Only the name is forwarded here, not an "id" extra. OtherExtendListActivity then
                // sends no user_id filter.
                intent.putExtra("name", getIntent().getStringExtra("name"));
                startActivity(intent);
                break;
            case R.id.click_ordernum:
                // As with the user list, only the name is passed, so MyExtendOrderActivity sends
                // no user_id and builds its title from this screen's name.
                Intent intent1 = new Intent(this, MyExtendOrderActivity.class);
                intent1.putExtra("name", getIntent().getStringExtra("name"));
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void onSuccess(Object o) {
        if (o instanceof ExtendMyExtendListBean) {
            if (((ExtendMyExtendListBean) o).getCode().equals("200")) {
                // A refresh replaces both the adapter's rows and data1; any other state appends
                // the page to both.
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    data1 = new ArrayList<>();
                    extendMyExtendLists = new ArrayList<>();
                    String decode = null;
                    try {
                        // The list arrives encoded. It is decoded with the decode key before Gson
                        // parses it as a JSON array.
                        decode = M.getDecodeData("YOUR_DECODE_KEY", ((ExtendMyExtendListBean) o).getData());
                        Log.e("返回参数", decode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Gson gson = new Gson();
                    // If decoding threw, decode is still null, Gson returns null for it, and the
                    // check below turns that into an empty list, so a bad payload shows as an
                    // empty page instead of a crash.
                    extendMyExtendLists = gson.fromJson(decode, new TypeToken<List<ExtendMyExtendListBean.ExtendMyExtendList>>() {
                    }.getType());
                    if (extendMyExtendLists == null) {
                        extendMyExtendLists = new ArrayList<>();
                    }
                    mAdapter.setNewData(extendMyExtendLists);
                    data1.addAll(extendMyExtendLists);
                } else {
                    // An empty data string on a later page means there are no more rows: loading
                    // ends without decoding and currentPage stays as it is.
                    if (EmptyUtil.isEmpty(((ExtendMyExtendListBean) o).getData())) {
                        mAdapter.loadMoreEnd();
                        return;
                    }
                    String decode = null;
                    try {
                        decode = M.getDecodeData("YOUR_DECODE_KEY", ((ExtendMyExtendListBean) o).getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Gson gson = new Gson();
                    extendMyExtendLists = gson.fromJson(decode, new TypeToken<List<ExtendMyExtendListBean.ExtendMyExtendList>>() {
                    }.getType());
                    if (extendMyExtendLists == null) {
                        extendMyExtendLists = new ArrayList<>();
                    }
                    data1.addAll(extendMyExtendLists);
                    mAdapter.addData(extendMyExtendLists);
                }
                // A non-empty page advances currentPage for the next load; for example, page 1
                // with rows after onResume sets it to 2, while an empty page ends load-more and
                // leaves the number unchanged.
                if (extendMyExtendLists.size() > 0) {
                    mAdapter.loadMoreComplete();
                    currentPage++;
                } else {
                    mAdapter.loadMoreEnd();
                }
            } else if (((ExtendMyExtendListBean) o).getCode().equals("999")) {
                OpenUtil.openLoginActivity(this, LoginActivity.class);
                mAdapter.notifyDataSetChanged();
                finish();
            } else {
                ToolUtil.showTip(((ExtendMyExtendListBean) o).getMsg());
            }
        } else if (o instanceof ExtendMyExtendBean) {
            if (((ExtendMyExtendBean) o).getCode().equals("200")) {
                try {
                    String decode = M.getDecodeData("YOUR_DECODE_KEY", ((ExtendMyExtendBean) o).getData());
                    Log.e("返回参数", decode);
                    Gson gson = new Gson();
                    ExtendMyExtendBean.ExtendMyExtend extendMyExtend = gson.fromJson(decode, ExtendMyExtendBean.ExtendMyExtend.class);
                    tv_money.setText("¥" + extendMyExtend.extend_all);
                    tv_extendnum.setText(extendMyExtend.extend_user);
                    tv_ordernum.setText(extendMyExtend.extend_orders);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (((ExtendMyExtendBean) o).getCode().equals("999")) {
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            } else {
                ToolUtil.showTip(((ExtendMyExtendBean) o).getMsg());
            }
        } else if (o instanceof BaseBean) {
            if (((BaseBean) o).getCode().equals("200")) {
                refreshState = Constant.RefreshState.STATE_REFRESH;
                currentPage = 1;
                initData();
                ToolUtil.showTip(((BaseBean) o).getMsg());
            } else {
                ToolUtil.showTip(((BaseBean) o).getMsg());
            }
        }
    }

    /**
     * Failures show no tip and leave the adapter's load-more state as it was.
     */
    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
