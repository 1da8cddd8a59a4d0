/*
 * Shows a paged grid of shop goods filtered by category and/or group. initData sends a request map
 * (optional cat_id and group_id, a fixed limit of 10, and the inherited currentPage) through the
 * presenter, which reports back through onSuccess. On code "200", onSuccess turns the payload into
 * ShopGoodsList items. It replaces the adapter contents on refresh or appends them on load-more,
 * and advances currentPage only when the page was non-empty. data1 mirrors everything shown so
 * that a click position maps to a goods_id.
 */
package com.velbevel.NetEducation.Shop.shopfragment.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.Constant;
import com.velbevel.NetEducation.Shop.shopactivity.GoodsDetailsActivity;
import com.velbevel.NetEducation.Shop.shopadapter.GoodsCategoryListAdapter;
import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.velbevel.NetEducation.base.BaseNoRefreshGirdFragment;
import com.velbevel.NetEducation.myretrofit.bean.ShopGoodsListBean;
import com.velbevel.NetEducation.myretrofit.bean.ShopGoodsListBean.ShopGoodsList;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.utils.EmptyUtil;
import com.velbevel.NetEducation.utils.M;
import com.velbevel.NetEducation.utils.OpenUtil;
import com.velbevel.NetEducation.utils.ToolUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seition.cloud.pro.guxiao.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsCategoryListFragment1 extends BaseNoRefreshGirdFragment implements BaseView {
    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * Both are set only by getInstance; when one is null or empty, initData leaves its key out of
     * the request.
     */
    private String cat_id, group_id;
    /**
     * Holds every item shown so far in adapter order, so a click position indexes it directly; it
     * is recreated on each refresh.
     */
    private List<ShopGoodsList> data1;
    /**
     * Holds only the latest page's parsed items; its size decides whether paging continues.
     */
    private List<ShopGoodsList> shopGoodsLists;
    private GridLayoutManager layoutManager;
    private View footView;

    public GoodsCategoryListFragment1() {

    }

    /**
     * Assigns the filters straight onto the new instance's fields; ShopMainFragment1 passes "" for
     * group_id, so its requests carry only cat_id.
     */
    public static GoodsCategoryListFragment1 getInstance(String cat_id, String group_id) {
        GoodsCategoryListFragment1 sf = new GoodsCategoryListFragment1();
        sf.cat_id = cat_id;
        sf.group_id = group_id;
        return sf;
    }


    @Override
    public int setLayoutId() {
        return R.layout.fragment_schoolteacher;
    }


    @Override
    public void initData() {
        // Example: cat_id "5" and group_id "" give {cat_id=5, limit=10, page=currentPage}; limit
        // is sent as a string while page is passed as-is.
        Map<String, Object> map = new HashMap<>();
        if (!EmptyUtil.isEmpty(cat_id)) {
            map.put("cat_id", cat_id);
        }
        map.put("limit", "10");
        map.put("page", currentPage);
        if (!EmptyUtil.isEmpty(group_id)) {
            map.put("group_id", group_id);
        }
        myPresenter.shopgoodsList(map);
    }


    @Override
    @NonNull
    public BaseQuickAdapter getBaseAdapter() {
        return new GoodsCategoryListAdapter();
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Relies on data1 matching the adapter, which holds because both are reset together on
        // refresh and appended together on load-more.
        switch (view.getId()) {
            case R.id.click_item:
                Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                intent.putExtra("id", data1.get(position).goods_id);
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
    public void onSuccess(Object data) {
        // Responses of any other type are ignored.
        if (data instanceof ShopGoodsListBean) {
            ShopGoodsListBean shopGoodsListBean = (ShopGoodsListBean) data;
            if (shopGoodsListBean.getCode().equals("200")) {
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    // The refresh path starts both lists empty so that earlier pages are dropped.
                    data1 = new ArrayList<>();
                    shopGoodsLists = new ArrayList<>();
                    String decodeData = null;
                    // If the call throws, decodeData stays null; Gson returns null for a null
                    // string, so the null check below turns this into an empty page.
                    try {
                        decodeData = M.getDecodeData("YOUR_DECODE_KEY", shopGoodsListBean.getData());
                        Log.e("返回参数", decodeData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the List<ShopGoodsList> element type
                    // that erasure would otherwise lose, so Gson builds ShopGoodsList objects.
                    Type type = new TypeToken<List<ShopGoodsList>>() {
                    }.getType();
                    shopGoodsLists = gson.fromJson(decodeData, type);
                    if (shopGoodsLists == null) {
                        shopGoodsLists = new ArrayList<>();
                    }
                    // setNewData replaces whatever the adapter showed before.
                    mAdapter.setNewData(shopGoodsLists);
                    data1.addAll(shopGoodsLists);
                } else {
                    // On load-more, an empty data field ends paging before any parsing.
                    if (EmptyUtil.isEmpty(shopGoodsListBean.getData())) {
                        mAdapter.loadMoreEnd();
                        return;
                    }
                    String decodeData = null;
                    try {
                        decodeData = M.getDecodeData("YOUR_DECODE_KEY", shopGoodsListBean.getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<ShopGoodsList>>() {
                    }.getType();
                    shopGoodsLists = gson.fromJson(decodeData, type);
                    if (shopGoodsLists == null) {
                        shopGoodsLists = new ArrayList<>();
                    }
                    data1.addAll(shopGoodsLists);
                    mAdapter.addData(shopGoodsLists);
                }
                // Example: page 1 returns 10 items, so loading is marked complete and currentPage
                // becomes 2; an empty page calls loadMoreEnd and leaves currentPage unchanged.
                if (shopGoodsLists.size() > 0) {
                    mAdapter.loadMoreComplete();
                    currentPage++;
                } else {
                    mAdapter.loadMoreEnd();
                }

            } else {
                // "999" sends the user to login; any other non-200 code shows the server message.
                if (shopGoodsListBean.getCode().equals("999")) {
                    OpenUtil.openLoginActivity(getActivity(), LoginActivity.class);
                } else {
                    ToolUtil.showTip(shopGoodsListBean.getMsg());
                }
            }
        }
    }

    @Override
    public void onFailed(String error) {

    }
}
