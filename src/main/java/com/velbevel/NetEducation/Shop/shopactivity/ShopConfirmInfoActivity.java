/*
 * Drives order confirmation through MyPresenter with three replies, all handled by onSuccess.
 * initData asks for the ready order (address, goods, total and coupons), the address dialog asks
 * for the address list, and submit sends the order. orderMap builds the common part of both order
 * requests from the intent, so the ready order and the placed order cover the same goods.
 * addressId, total, coupons and couponPosition are the state shared between the replies, the
 * dialogs and the submit button, and showAmount re-renders the price lines from them whenever the
 * total or the coupon changes.
 */
package com.velbevel.NetEducation.Shop.shopactivity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velbevel.NetEducation.Shop.shopadapter.SelectAdressListAdapter;
import com.velbevel.NetEducation.Shop.shopadapter.ShopPopCouponsAdapter;
import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.velbevel.NetEducation.base.BaseActivty;
import com.velbevel.NetEducation.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.myretrofit.bean.ShopAddOrderBean;
import com.velbevel.NetEducation.myretrofit.bean.ShopCartListBean;
import com.velbevel.NetEducation.myretrofit.bean.ShopGetAddressListBean;
import com.velbevel.NetEducation.myretrofit.bean.ShopReadyOrderBean;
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Confirms an order before it is made: opened with goods_id, goods_num and maybe item_id (立即购买),
 * or with cart_ids (结算 in the cart). Shows the address (the default one, or one chosen from the
 * list), the goods, the usable coupons, the amount and the buyer's note; submitting makes the
 * order and opens ShopSelectPayActivity with its order_sn as "id" and its amount as "money".
 */
public class ShopConfirmInfoActivity extends BaseActivty implements BaseView {

    private MyPresenter myPresenter = new MyPresenter(this);
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_adress;
    private TextView tv_noaddress;
    private TextView tv_coupon;
    private TextView tv_total;
    private TextView tv_coupon_price;
    private TextView tv_order_amount;
    private LinearLayout ll_goods;
    /**
     * The address the order ships to. It stays null until the ready order carries a default
     * address or the user picks one, and submit refuses while it is empty.
     */
    private String addressId;
    /**
     * Goods total from the ready order, kept as a BigDecimal so the coupon subtraction in
     * showAmount has no float rounding.
     */
    private BigDecimal total = BigDecimal.ZERO;
    /**
     * The same list object the coupon adapter shows, so it is cleared and refilled in place rather
     * than replaced.
     */
    private List<ShopReadyOrderBean.CouponListBean> coupons = new ArrayList<>();
    /** Position of the chosen coupon in coupons, -1 none. */
    private int couponPosition = -1;
    /**
     * Built on the first tap on the address row and then reused; onRestart checks whether it is
     * showing to decide on a reload.
     */
    private Dialog addressDialog;
    private SelectAdressListAdapter selectAdressListAdapter;
    private Dialog couponDialog;
    private ShopPopCouponsAdapter couponsAdapter;

    @Override
    protected String getContent() {
        return "确认订单";
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_shopconfirminfo;
    }

    @Override
    protected void initView() {
        super.initView();
        tv_name = findViewById(R.id.tv_name);
        tv_phone = findViewById(R.id.tv_phone);
        tv_adress = findViewById(R.id.tv_adress);
        tv_noaddress = findViewById(R.id.tv_noaddress);
        tv_coupon = findViewById(R.id.tv_coupon);
        tv_total = findViewById(R.id.tv_total);
        tv_coupon_price = findViewById(R.id.tv_coupon_price);
        tv_order_amount = findViewById(R.id.tv_order_amount);
        ll_goods = findViewById(R.id.ll_goods);
        findViewById(R.id.click_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddressDialog();
            }
        });
        findViewById(R.id.click_coupon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // coupons is only filled by the ready-order reply. Before that reply arrives, or
                // when no coupon applies, the tap only shows a tip.
                if (coupons.isEmpty()) {
                    ToolUtil.showTip("暂无可用优惠券");
                } else {
                    couponDialog.show();
                }
            }
        });
        findViewById(R.id.click_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EmptyUtil.isEmpty(addressId)) {
                    ToolUtil.showTip("请选择收货地址");
                    return;
                }
                // Submit reuses orderMap so the order covers exactly what the ready order priced.
                // It then adds the address, the note and, when one is chosen, the coupon id.
                Map<String, Object> map = orderMap();
                map.put("address_id", addressId);
                map.put("user_note", ((EditText) findViewById(R.id.et_note)).getText().toString());
                if (couponPosition >= 0) {
                    map.put("coupon_id", coupons.get(couponPosition).id);
                }
                myPresenter.shopaddOrder(map);
            }
        });
        // Created here, before any reply can arrive, because the ready-order branch of onSuccess
        // notifies couponsAdapter.
        couponDialog = bottomDialog(R.layout.dialog_shop_coupons);
        couponsAdapter = new ShopPopCouponsAdapter(coupons, this);
        couponsAdapter.setItemClickListener(new ShopPopCouponsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping the chosen coupon again drops it.
                couponPosition = position == couponPosition ? -1 : position;
                // The adapter is given the position so it can mark that coupon; -1 marks none.
                couponsAdapter.setClick_position(couponPosition);
                couponsAdapter.notifyDataSetChanged();
                showAmount();
                couponDialog.dismiss();
            }
        });
        ((ListView) couponDialog.findViewById(R.id.lv_coupons)).setAdapter(couponsAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Only the ready order is requested at start; the address list waits until the dialog
        // opens.
        myPresenter.shopreadyOrder(orderMap());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from adding or editing an address: the list shows it.
        if (addressDialog != null && addressDialog.isShowing()) {
            // An empty map asks for all of the user's addresses; the reply lands in the
            // ShopGetAddressListBean branch of onSuccess.
            myPresenter.shopgetAddressList(new HashMap<String, Object>());
        }
    }

    /** What the order is of, from the extras: the cart rows, or the goods bought now. */
    private Map<String, Object> orderMap() {
        Map<String, Object> map = new HashMap<>();
        // cart_ids wins when both kinds of extra are present. Otherwise the three buy-now extras
        // are sent as they are, so item_id is put as null when that extra is absent.
        if (getIntent().getStringExtra("cart_ids") != null) {
            map.put("cart_ids", getIntent().getStringExtra("cart_ids"));
        } else {
            map.put("goods_id", getIntent().getStringExtra("goods_id"));
            map.put("goods_num", getIntent().getStringExtra("goods_num"));
            map.put("item_id", getIntent().getStringExtra("item_id"));
        }
        return map;
    }

    /**
     * Shared builder for both pop-ups: full width, content height, anchored to the bottom of the
     * screen.
     */
    private Dialog bottomDialog(int layoutId) {
        Dialog dialog = new Dialog(this, R.style.CustomDialog);
        dialog.setContentView(layoutId);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * The setup inside the null check runs once. Marking the current address, showing the dialog
     * and refetching the list happen on every open.
     */
    private void showAddressDialog() {
        if (addressDialog == null) {
            addressDialog = bottomDialog(R.layout.dialog_select_address);
            selectAdressListAdapter = new SelectAdressListAdapter();
            RecyclerView rv_address = addressDialog.findViewById(R.id.rv_address);
            rv_address.setLayoutManager(new LinearLayoutManager(this));
            rv_address.setAdapter(selectAdressListAdapter);
            selectAdressListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    ShopGetAddressListBean.ShopGetAddressList item = selectAdressListAdapter.getData().get(position);
                    // click_edit opens the editor with every field of the row, region ids and
                    // names included. Any other child click picks that row as the address and
                    // closes the dialog.
                    if (view.getId() == R.id.click_edit) {
                        Intent intent = new Intent(ShopConfirmInfoActivity.this, EditAddressActivity.class);
                        intent.putExtra("id", item.address_id);
                        intent.putExtra("consignee", item.consignee);
                        intent.putExtra("mobile", item.mobile);
                        intent.putExtra("province", item.province);
                        intent.putExtra("provincename", item.provincename);
                        intent.putExtra("city", item.city);
                        intent.putExtra("cityname", item.cityname);
                        intent.putExtra("twon", item.twon);
                        intent.putExtra("twonname", item.twonname);
                        intent.putExtra("district", item.district);
                        intent.putExtra("districtname", item.districtname);
                        intent.putExtra("address", item.address);
                        intent.putExtra("is_default", item.is_default);
                        startActivity(intent);
                    } else {
                        showAddress(item);
                        addressDialog.dismiss();
                    }
                }
            });
            addressDialog.findViewById(R.id.click_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpenUtil.openActivity(ShopConfirmInfoActivity.this, AddAddressActivity.class);
                }
            });
        }
        selectAdressListAdapter.setSelect(addressId);
        addressDialog.show();
        myPresenter.shopgetAddressList(new HashMap<String, Object>());
    }

    private void showAddress(ShopGetAddressListBean.ShopGetAddressList address) {
        // This is the only place addressId is set, so the id submit sends is the one whose details
        // are on screen.
        addressId = address.address_id;
        tv_noaddress.setVisibility(View.GONE);
        tv_name.setText(address.consignee);
        tv_phone.setText(address.mobile);
        // The region names come first, then the street line, with no separators between them.
        tv_adress.setText(address.provincename + address.cityname + address.districtname + address.twonname + address.address);
    }

    /** The goods total, the chosen coupon and what is left to pay (never below zero). */
    private void showAmount() {
        // The coupon is capped at the total, so the amount to pay can't go negative. For example,
        // a total of 30 with a coupon of 50 shows - ¥30.00 and ¥0.00.
        BigDecimal coupon = couponPosition < 0 ? BigDecimal.ZERO : new BigDecimal(coupons.get(couponPosition).money).min(total);
        // With no coupon chosen the row shows how many coupons are usable, for example 3张可用.
        tv_coupon.setText(couponPosition < 0 ? coupons.size() + "张可用" : coupons.get(couponPosition).name);
        // setScale(2) pads to two decimals, so a total of 99.5 shows as ¥99.50.
        tv_total.setText("¥" + total.setScale(2));
        tv_coupon_price.setText("- ¥" + coupon.setScale(2));
        tv_order_amount.setText("¥" + total.subtract(coupon).setScale(2));
    }

    /** Fills in the region names of the addresses from the region file. */
    private void nameRegions(List<ShopGetAddressListBean.ShopGetAddressList> addresses) {
        // The region file is read and parsed on each address-list reply. A single id-to-name map
        // serves province, city, district and town alike.
        List<ProvinceCityCountyTownBean> regions = new Gson().fromJson(AssetsUtil.getJsonFile("cn_region.json", this),
                new TypeToken<List<ProvinceCityCountyTownBean>>() {
                }.getType());
        Map<String, String> names = new HashMap<>();
        for (ProvinceCityCountyTownBean region : regions) {
            names.put(region.id, region.name);
        }
        for (ShopGetAddressListBean.ShopGetAddressList a : addresses) {
            // An id missing from the region file leaves that name null.
            a.setProvincename(names.get(a.province));
            a.setCityname(names.get(a.city));
            a.setDistrictname(names.get(a.district));
            a.setTwonname(names.get(a.twon));
        }
    }

    @Override
    public void onSuccess(Object o) {
        // Every reply is cast to BaseBean first, so the code checks run before the reply's type
        // picks the branch that handles its data.
        BaseBean bean = (BaseBean) o;
        if (!bean.getCode().equals("200")) {
            // 999 means a login is needed, and any other non-200 code shows its message. In both
            // cases nothing on screen changes.
            if (bean.getCode().equals("999")) {
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            } else {
                ToolUtil.showTip(bean.getMsg());
            }
            return;
        }
        try {
            // The data field is decoded once for all three reply types; any failure in decoding or
            // parsing is only printed.
            String data = M.getDecodeData("YOUR_DECODE_KEY", bean.getData());
            Log.e("返回参数", data);
            if (o instanceof ShopReadyOrderBean) {
                ShopReadyOrderBean.ShopReadyOrder ready = new Gson().fromJson(data, ShopReadyOrderBean.ShopReadyOrder.class);
                if (ready.address != null) {
                    showAddress(ready.address);
                }
                // Old rows are removed first, so a second ready-order reply doesn't add the goods
                // twice.
                ll_goods.removeAllViews();
                for (ShopCartListBean.ShopCartList goods : ready.goods_list) {
                    View row = LayoutInflater.from(this).inflate(R.layout.item_shop_car, ll_goods, false);
                    // The cart row layout is reused here, and its check box has no role on this
                    // screen.
                    row.findViewById(R.id.cb_check).setVisibility(View.GONE);
                    Glide.with(this).load(goods.original_img).into((ImageView) row.findViewById(R.id.iv_img));
                    ((TextView) row.findViewById(R.id.tv_name)).setText(goods.goods_name);
                    ((TextView) row.findViewById(R.id.tv_spec)).setText(goods.spec_key_name);
                    ((TextView) row.findViewById(R.id.tv_price)).setText("￥" + goods.shop_price);
                    ((TextView) row.findViewById(R.id.tv_num)).setText("x" + goods.goods_num);
                    ll_goods.addView(row);
                }
                total = new BigDecimal(ready.total_amount);
                // A new ready order resets the coupon choice, because the list that couponPosition
                // indexed has been replaced.
                coupons.clear();
                coupons.addAll(ready.coupon_list);
                couponPosition = -1;
                couponsAdapter.setClick_position(-1);
                couponsAdapter.notifyDataSetChanged();
                showAmount();
            } else if (o instanceof ShopAddOrderBean) {
                ShopAddOrderBean.ShopAddOrder order = new Gson().fromJson(data, ShopAddOrderBean.ShopAddOrder.class);
                Intent intent = new Intent(this, ShopSelectPayActivity.class);
                intent.putExtra("id", order.order_sn);
                intent.putExtra("money", order.order_amount);
                startActivity(intent);
                // Closing here means pressing back on the pay screen does not return to an order
                // that has already been made.
                finish();
            } else if (o instanceof ShopGetAddressListBean) {
                List<ShopGetAddressListBean.ShopGetAddressList> addresses = new Gson().fromJson(data,
                        new TypeToken<List<ShopGetAddressListBean.ShopGetAddressList>>() {
                        }.getType());
                // Names are filled in before the adapter gets the rows, because showAddress builds
                // its text from them.
                nameRegions(addresses);
                selectAdressListAdapter.setNewData(addresses);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailed(String msg) {
        // Every failed request shows the same timeout tip, whatever its message is.
        ToolUtil.showTip("网络链接超时");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
