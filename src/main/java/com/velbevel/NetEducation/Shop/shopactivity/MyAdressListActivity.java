/*
 * Lists the user's shop addresses and lets the user add, pick or edit one. Each onResume asks
 * MyPresenter for the list with empty parameters. The reply comes back through onSuccess, which
 * decrypts and parses it, fills in region names from a bundled JSON asset, and replaces the
 * adapter rows. A row tap passes the chosen address as extras to EditAddressActivity; the "id"
 * extra on the incoming intent marks which address the adapter shows as selected.
 */
package com.velbevel.NetEducation.Shop.shopactivity;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.Constant;
import com.velbevel.NetEducation.Shop.shopadapter.MyAdressListAdapter;
import com.velbevel.NetEducation.base.BaseRecyclerActivity;
import com.velbevel.NetEducation.myretrofit.bean.ShopGetAddressListBean;
import com.velbevel.NetEducation.myretrofit.bean.UserCouponListBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.popwindow.bottomdialog.ProvinceCityCountyTownBean;
import com.velbevel.NetEducation.utils.AssetsUtil;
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

public class MyAdressListActivity extends BaseRecyclerActivity implements BaseView {

    /**
     * Built with this activity as its view, so request results come back through onSuccess.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    private List<String> cid = new ArrayList<>();
    private MyAdressListAdapter myAdressListAdapter = new MyAdressListAdapter();
    /**
     * Holds the parsed list straight from the server, which has region ids but no region names.
     */
    private List<ShopGetAddressListBean.ShopGetAddressList> shopGetAddressLists;
    /**
     * Copies in the same order as the rows passed to the adapter, so onItemChildClick can read the
     * address at a row's position.
     */
    private List<ShopGetAddressListBean.ShopGetAddressList> data1;

    /**
     * click_add opens the add screen; when it closes, onResume reloads the list, so the new
     * address appears.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R.id.click_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_add:
                OpenUtil.openActivity(this, AddAddressActivity.class);
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // onSuccess only handles replies while the state is STATE_REFRESH, so these two values are
        // reset before each reload.
        currentPage = 1;
        refreshState = Constant.RefreshState.STATE_REFRESH;
        initData();

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_myadress;
    }

    @NonNull
    @Override
    public BaseQuickAdapter getMineAdapter() {
        return myAdressListAdapter;
    }

    @Override
    public void initData() {
        // Only starts the request; the rows change later in onSuccess.
        myPresenter.shopgetAddressList(new HashMap<>());
        // An "id" extra names the address to show as selected.
        if (!EmptyUtil.isEmpty(getIntent().getStringExtra("id"))) {

            myAdressListAdapter.setSelect(getIntent().getStringExtra("id"));
        }
        // Redraws the current rows so the selection shows before the new list arrives.
        myAdressListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(Object o) {

        if (o instanceof ShopGetAddressListBean) {
            // The status code is compared as the string "200"; any other code shows the server
            // message instead.
            if (((ShopGetAddressListBean) o).getCode().equals("200")) {
                if (refreshState == Constant.RefreshState.STATE_REFRESH) {
                    data1 = new ArrayList<>();
                    shopGetAddressLists = new ArrayList<>();
                    String temp = null;
                    try {
                        // If decoding throws, the error is only printed and temp stays null.
                        temp = M.getDecodeData("YOUR_DECODE_KEY", ((ShopGetAddressListBean) o).getData());
                        Log.e("返回参数", temp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    shopGetAddressLists = new Gson().fromJson(temp, new TypeToken<List<ShopGetAddressListBean.ShopGetAddressList>>() {
                    }.getType());
                    // Gson returns null for a null input string, so a failed decode ends with an
                    // empty list and not a crash in the loop below.
                    if (shopGetAddressLists == null) {
                        shopGetAddressLists = new ArrayList<>();
                    }
                    Gson gson = new Gson();
                    List<ProvinceCityCountyTownBean> list = new ArrayList<>();
                    Type listType = new TypeToken<List<ProvinceCityCountyTownBean>>() {
                    }.getType();
                    // Reads the region table from the app assets on every reply; each entry pairs
                    // an id with a name.
                    list = gson.fromJson(AssetsUtil.getJsonFile("cn_region.json", this), listType);
                    List<ShopGetAddressListBean.ShopGetAddressList> shopGetAddressLists2 = new ArrayList<>();
                    // Copy each address and resolve its region ids to names from the bundled region file
                    for (int i = 0; i < shopGetAddressLists.size(); i++) {
                        ShopGetAddressListBean.ShopGetAddressList shopGetAddressList = new ShopGetAddressListBean.ShopGetAddressList();
                        shopGetAddressList.setAddress_id(shopGetAddressLists.get(i).address_id);
                        shopGetAddressList.setConsignee(shopGetAddressLists.get(i).consignee);
                        shopGetAddressList.setMobile(shopGetAddressLists.get(i).mobile);
                        shopGetAddressList.setProvince(shopGetAddressLists.get(i).province);
                        shopGetAddressList.setCity(shopGetAddressLists.get(i).city);
                        shopGetAddressList.setDistrict(shopGetAddressLists.get(i).district);
                        shopGetAddressList.setTwon(shopGetAddressLists.get(i).twon);
                        shopGetAddressList.setAddress(shopGetAddressLists.get(i).address);
                        shopGetAddressList.setIs_default(shopGetAddressLists.get(i).is_default);
                        // Every region entry is compared with all four ids, with no early exit.
                        // For example, with province "11" and city "1101", the entry with id
                        // "1101" sets cityname. If two entries shared an id, the later one would
                        // win.
                        for (int j = 0; j < list.size(); j++) {
                            if (list.get(j).id.equals(shopGetAddressLists.get(i).province)) {
                                shopGetAddressList.setProvincename(list.get(j).name);
                            }
                            if (list.get(j).id.equals(shopGetAddressLists.get(i).city)) {
                                shopGetAddressList.setCityname(list.get(j).name);
                            }
                            if (list.get(j).id.equals(shopGetAddressLists.get(i).district)) {
                                shopGetAddressList.setDistrictname(list.get(j).name);
                            }
                            if (list.get(j).id.equals(shopGetAddressLists.get(i).twon)) {
                                shopGetAddressList.setTwonname(list.get(j).name);
                            }

                        }
                        shopGetAddressLists2.add(shopGetAddressList);
                    }
                    // Replaces all rows rather than appending, so repeated onResume calls do not
                    // duplicate addresses.
                    mAdapter.setNewData(shopGetAddressLists2);
                    // Added after setNewData in the same order, so row positions and data1 indexes
                    // match.
                    data1.addAll(shopGetAddressLists2);

                    // The whole list comes in one reply, so load-more is marked finished right
                    // away.
                    mAdapter.loadMoreEnd();
                }
            } else {
                ToolUtil.showTip(((ShopGetAddressListBean) o).getMsg());
            }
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
    protected String getContent() {
        return "我的地址";
    }

    /**
     * Both branches open the editor with the same extras. click_item also finishes this screen,
     * while click_edit leaves the list on the back stack.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        switch (view.getId()) {
            case R.id.click_item: {
                Intent intent = new Intent(this, EditAddressActivity.class);
                intent.putExtra("id", data1.get(position).address_id);
                intent.putExtra("consignee", data1.get(position).consignee);
                intent.putExtra("mobile", data1.get(position).mobile);
                intent.putExtra("province", data1.get(position).province);
                intent.putExtra("provincename", data1.get(position).provincename);
                intent.putExtra("city", data1.get(position).city);
                intent.putExtra("cityname", data1.get(position).cityname);
                intent.putExtra("twon", data1.get(position).twon);
                intent.putExtra("twonname", data1.get(position).twonname);
                intent.putExtra("district", data1.get(position).district);
                intent.putExtra("districtname", data1.get(position).districtname);
                intent.putExtra("address", data1.get(position).address);
                intent.putExtra("is_default", data1.get(position).is_default);
                startActivity(intent);
                // Closing the list means going back from the editor skips this screen.
                finish();
                break;
            }

            case R.id.click_edit: {
                Intent intent = new Intent(this, EditAddressActivity.class);
                intent.putExtra("id", data1.get(position).address_id);
                intent.putExtra("consignee", data1.get(position).consignee);
                intent.putExtra("mobile", data1.get(position).mobile);
                intent.putExtra("province", data1.get(position).province);
                intent.putExtra("provincename", data1.get(position).provincename);
                intent.putExtra("city", data1.get(position).city);
                intent.putExtra("cityname", data1.get(position).cityname);
                intent.putExtra("twon", data1.get(position).twon);
                intent.putExtra("twonname", data1.get(position).twonname);
                intent.putExtra("district", data1.get(position).district);
                intent.putExtra("districtname", data1.get(position).districtname);
                intent.putExtra("address", data1.get(position).address);
                intent.putExtra("is_default", data1.get(position).is_default);
                startActivity(intent);
                break;
            }
        }
    }


}
