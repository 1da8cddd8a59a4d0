/*
 * Pages through one goods' comments. initData sends goods_id, currentPage and a page size of ten
 * through MyPresenter, and onSuccess receives the reply as a ShopCommentListBean. onResume resets
 * to page 1 in refresh mode and reloads, so the list is rebuilt each time the screen comes back.
 * In refresh mode a page replaces the adapter's data, otherwise it is appended; currentPage only
 * advances after a page that has rows.
 */
package com.velbevel.NetEducation.Shop.shopactivity;

import android.support.annotation.NonNull;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velbevel.NetEducation.Constant;
import com.velbevel.NetEducation.Shop.shopadapter.ShopCommentListAdapter;
import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.velbevel.NetEducation.base.BaseRecyclerActivity;
import com.velbevel.NetEducation.myretrofit.bean.ShopCommentListBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.utils.M;
import com.velbevel.NetEducation.utils.OpenUtil;
import com.velbevel.NetEducation.utils.ToolUtil;
import com.seition.cloud.pro.guxiao.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All comments of the goods given as the extra "id", ten a page; the extra "title" heads the screen.
 */
public class ShopCommentListActivity extends BaseRecyclerActivity implements BaseView {
    private MyPresenter myPresenter = new MyPresenter(this);

    @Override
    protected String getContent() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_baserecycle;
    }

    @NonNull
    @Override
    public BaseQuickAdapter getMineAdapter() {
        return new ShopCommentListAdapter();
    }

    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("goods_id", getIntent().getStringExtra("id"));
        // currentPage is the next page to fetch. onSuccess increments it after each page that had
        // rows; for example, page 1 with 10 rows makes the next load-more ask for page 2.
        map.put("page", currentPage);
        map.put("limit", "10");
        myPresenter.shopcommentList(map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Order matters: the state and the page are set before initData reads currentPage.
        refreshState = Constant.RefreshState.STATE_REFRESH;
        currentPage = 1;
        initData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object o) {
        if (o instanceof ShopCommentListBean) {
            ShopCommentListBean bean = (ShopCommentListBean) o;
            if (bean.getCode().equals("200")) {
                List<ShopCommentListBean.ShopCommentList> list = null;
                try {
                    // The data field is decoded before Gson parses it into rows. A decode or parse
                    // error is printed and the reply is dropped, leaving the list as it was.
                    list = new Gson().fromJson(M.getDecodeData("YOUR_DECODE_KEY", bean.getData()), new TypeToken<List<ShopCommentListBean.ShopCommentList>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    mAdapter.setNewData(list);
                } else {
                    mAdapter.addData(list);
                }
                // An empty page ends load-more for good. A page with rows finishes the current
                // load and moves on to the next page.
                if (list.size() > 0) {
                    mAdapter.loadMoreComplete();
                    currentPage++;
                } else {
                    mAdapter.loadMoreEnd();
                }
            } else if (bean.getCode().equals("999")) {
                // Code 999 sends the user to log in; any other code shows the server's message.
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            } else {
                ToolUtil.showTip(bean.getMsg());
            }
        }
    }

    @Override
    public void onFailed(String msg) {

    }
}
