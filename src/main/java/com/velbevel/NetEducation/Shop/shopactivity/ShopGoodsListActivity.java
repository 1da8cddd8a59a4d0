/*
 * Shows a paged grid of shop goods for one group, whose id and title come from the launching
 * Intent. initData sends the current page and the group id through MyPresenter, and the reply
 * returns in onSuccess, which parses the payload into ShopGoodsList items. A refresh replaces the
 * adapter's items, while a later page appends to them. data1 keeps its own copy of the same items
 * so that a tapped position can be mapped back to a goods id. currentPage advances only after a
 * page that returned at least one item, and onResume restarts from page 1 each time.
 */
package com.velbevel.NetEducation.Shop.shopactivity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.Constant;
import com.velbevel.NetEducation.Shop.shopadapter.GoodsCategoryListAdapter;
import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.velbevel.NetEducation.base.BaseGirdRecyclerActivity;
import com.velbevel.NetEducation.myretrofit.bean.ShopGoodsListBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.utils.EmptyUtil;
import com.velbevel.NetEducation.utils.M;
import com.velbevel.NetEducation.utils.OpenUtil;
import com.velbevel.NetEducation.utils.ToolUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seition.cloud.pro.guxiao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopGoodsListActivity extends BaseGirdRecyclerActivity implements BaseView {
    /**
     * Created with this activity as its BaseView, so responses to the request in initData come
     * back to this activity's onSuccess and onFailed.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    private List<ShopGoodsListBean.ShopGoodsList> shopGoodsLists;
    /**
     * Mirrors the adapter's items in the same order, and onItemChildClick reads goods_id from it
     * by adapter position. It must therefore be extended in step with each setNewData or addData
     * call.
     */
    private List<ShopGoodsListBean.ShopGoodsList> data1;

    /**
     * 设置标题内容
     */
    @Override
    protected String getContent() {
        return getIntent().getStringExtra("title");
    }

    @NonNull
    @Override
    public BaseQuickAdapter getMineAdapter() {
        return new GoodsCategoryListAdapter();
    }

    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        // currentPage is set to 1 by onResume and is incremented in onSuccess after each non-empty
        // page.
        map.put("page", currentPage);
        map.put("group_id", getIntent().getStringExtra("id"));
        myPresenter.shopgoodsList(map);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_baserecycle;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marking the request as a refresh makes onSuccess replace the list instead of appending
        // to it. Returning to this screen, for example from GoodsDetailsActivity, therefore
        // reloads from the first page.
        refreshState = Constant.RefreshState.STATE_REFRESH;
        currentPage = 1;
        initData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.click_item:
                Intent intent = new Intent(this, GoodsDetailsActivity.class);
                // The position indexes data1, which holds the same items as the adapter, to read
                // the goods id passed to GoodsDetailsActivity.
                intent.putExtra("id",data1.get(position).goods_id);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void onSuccess(Object o) {
        if (o instanceof ShopGoodsListBean) {
            ShopGoodsListBean bean = (ShopGoodsListBean) o;
            // "200" means success, "999" sends the user to the login screen, and any other code
            // shows the server's message.
            if (bean.getCode().equals("200")) {
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    // Both lists are recreated here, so a refresh discards all items from earlier
                    // pages.
                    data1 = new ArrayList<>();
                    shopGoodsLists = new ArrayList<>();
                    String result = null;
                    try {
                        result = M.getDecodeData("YOUR_DECODE_KEY", bean.getData());
                        Log.e("返回参数", result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // If the decode threw, result stays null and Gson returns null for it. The
                    // check below then falls back to an empty list, so the adapter is cleared
                    // rather than given null.
                    shopGoodsLists = new Gson().fromJson(result, new TypeToken<List<ShopGoodsListBean.ShopGoodsList>>() {
                    }.getType());
                    if (shopGoodsLists == null) {
                        shopGoodsLists = new ArrayList<>();
                    }
                    mAdapter.setNewData(shopGoodsLists);
                    data1.addAll(shopGoodsLists);
                } else {
                    // An empty payload on a later page is treated as the end of the list, and the
                    // method returns before the page counter is touched.
                    if (EmptyUtil.isEmpty(bean.getData())) {
                        mAdapter.loadMoreEnd();
                        return;
                    } else {
                        String result = null;
                        try {
                            result = M.getDecodeData("YOUR_DECODE_KEY", bean.getData());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        shopGoodsLists = new Gson().fromJson(result, new TypeToken<List<ShopGoodsListBean.ShopGoodsList>>() {
                        }.getType());
                        if (shopGoodsLists == null) {
                            shopGoodsLists = new ArrayList<>();
                        }
                        data1.addAll(shopGoodsLists);
                        mAdapter.addData(shopGoodsLists);
                    }
                }
                // Example: page 1 returns 10 items, so loading completes and currentPage becomes 2
                // for the next request. A page with 0 items ends loading and leaves the counter
                // unchanged.
                if (shopGoodsLists.size() > 0) {
                    mAdapter.loadMoreComplete();
                    currentPage++;
                } else {
                    mAdapter.loadMoreEnd();
                }
            } else if (bean.getCode().equals("999")) {
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            } else {
                ToolUtil.showTip(bean.getMsg());
            }
        }
    }
}
