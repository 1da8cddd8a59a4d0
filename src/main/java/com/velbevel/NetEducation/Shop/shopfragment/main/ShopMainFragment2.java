/*
 * Shows the shopping cart, lets the user tick items, shows the total price of the ticked items,
 * and then either deletes them or goes on to checkout with them. Each time the fragment resumes or
 * is shown again, initInfo resets the select-all box and the total and asks MyPresenter for the
 * cart list. onSuccess parses the reply into shopCartLists and builds a new ItemShopCarAdapter
 * over that same list, with this fragment as its state listener, so onChange can recompute the
 * total after each tick. The bianji toggle flips isDelete, which decides whether
 * button_lijigou_mai deletes or checks out. Any other BaseBean reply with code 200 reloads the
 * cart.
 */
package com.velbevel.NetEducation.Shop.shopfragment.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbevel.NetEducation.Shop.shopactivity.ShopConfirmInfoActivity;
import com.velbevel.NetEducation.Shop.shopadapter.ItemShopCarAdapter;
import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.velbevel.NetEducation.dialog.ConfirmDialog;
import com.velbevel.NetEducation.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.myretrofit.bean.ShopCartListBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.utils.Lists;
import com.velbevel.NetEducation.utils.M;
import com.velbevel.NetEducation.utils.OpenUtil;
import com.velbevel.NetEducation.utils.ToolUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seition.cloud.pro.guxiao.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("InflateParams")
public class ShopMainFragment2 extends Fragment implements View.OnClickListener, BaseView, ItemShopCarAdapter.OnStateChangeListener {

    private View view;
    private ListView listview;
    private TextView bianji;
    private TextView guangguang;
    private CheckBox imageView_xuanze_shoping;
    private TextView textView_total_money;
    private TextView textView_heji;
    private TextView button_lijigou_mai;
    /**
     * Null until the first cart reply arrives, and replaced on every later reply. The same list
     * object is handed to shopCarAdapter, and its check flags are what onChange, checkout and
     * deleteCarInfo read.
     */
    private List<ShopCartListBean.ShopCartList> shopCartLists;
    private ItemShopCarAdapter shopCarAdapter;
    private ConfirmDialog confirmDialog;
    private RelativeLayout sa;
    private RelativeLayout zanwushuju;
    /**
     * False means button_lijigou_mai checks out and true means it deletes. Only a bianji click
     * changes it.
     */
    private boolean isDelete;

    /**
     * Built with this fragment as its BaseView; onSuccess handles both the cart-list reply and any
     * other BaseBean reply.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    private LinearLayout titleLeft;
    /**
     * Set only through getInstance. It decides whether titleLeft is shown and whether guangguang
     * finishes the activity or switches tab.
     */
    private boolean isCanback = false;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        view = inflater.inflate(R.layout.shop_fragment_main3, container, false);
        // initView has to run first, because initEvent attaches listeners to the views it looks
        // up.
        initView();
        initEvent();
        return view;
    }
    /**
     * Use this factory rather than the plain constructor when the back control and the
     * finish-on-guangguang behaviour are wanted. The flag is kept in a field, not in the fragment
     * arguments.
     */
    public static ShopMainFragment2 getInstance(boolean isCanback) {
        ShopMainFragment2 sf = new ShopMainFragment2();
        sf.isCanback = isCanback;
        return sf;
    }


    /**
     * With show/hide fragment switching, onResume is not called again, so the cart is reloaded
     * here whenever the fragment becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initInfo();
        }
    }

    /**
     * Reloads the cart on every resume, so it picks up changes made on other screens such as the
     * confirm page.
     */
    @Override
    public void onResume() {
        super.onResume();
        initInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initView() {
        zanwushuju = view.findViewById(R.id.zanwushuju);
        guangguang = view.findViewById(R.id.guangguang);
        bianji = view.findViewById(R.id.bianji);

        titleLeft = ((LinearLayout) view.findViewById(R.id.titleLeft));
        // Without the isCanback flag, the back control is removed from the layout entirely.
        titleLeft.setVisibility(isCanback ? View.VISIBLE : View.GONE);
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        textView_total_money = ((TextView) view.findViewById(R.id.textView_total_money));
        listview = ((ListView) view.findViewById(R.id.listView_shop_care));
        imageView_xuanze_shoping = ((CheckBox) view.findViewById(R.id.imageView_xuanze_shoping));
        textView_heji = ((TextView) view.findViewById(R.id.textView_heji));
        button_lijigou_mai = ((TextView) view.findViewById(R.id.button_lijigou_mai));
        sa = view.findViewById(R.id.sa);
    }

    private void initEvent() {
        imageView_xuanze_shoping.setOnClickListener(this);
        bianji.setOnClickListener(this);
        button_lijigou_mai.setOnClickListener(this);
        guangguang.setOnClickListener(this);
    }

    /**
     * Clears the select-all state and the total before the request, so old values don't stay on
     * screen while the new list loads. Totals go back to non-zero only once onChange runs again.
     */
    private void initInfo() {
        imageView_xuanze_shoping.setChecked(false);
        textView_total_money.setText("￥0");
        myPresenter.shopcartList(new HashMap<String, Object>());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Copies the box's new checked state onto every item, then calls onChange (which
            // ignores its arguments) to recompute the total, and redraws the rows. For example,
            // with three items and the box now checked, all three become checked and their prices
            // are summed. Before any cart has loaded, the click only toggles the box.
            case R.id.imageView_xuanze_shoping:
        if (shopCartLists != null && shopCarAdapter != null) {
            for (ShopCartListBean.ShopCartList shopCartList : shopCartLists) {
                shopCartList.setCheck(imageView_xuanze_shoping.isChecked());
            }
            onChange(0, 0, false);
            shopCarAdapter.notifyDataSetChanged();
        }

                break;
            case R.id.guangguang:
                // 去逛逛: CarActivity closes back to where the cart was opened from; the shop's
                // 购物车 tab shows the 首页 tab.
                if (isCanback) {
                    getActivity().finish();
                } else {
                    getActivity().findViewById(R.id.shop_tab1).performClick();
                }
                break;
            case R.id.bianji:
                // Delete mode hides both total labels and changes the two texts. Leaving it
                // restores them. Item check flags are kept across the switch.
                isDelete = !isDelete;
                if (isDelete) {
                    textView_heji.setVisibility(View.INVISIBLE);
                    textView_total_money.setVisibility(View.INVISIBLE);
                    bianji.setText("完成");
                    button_lijigou_mai.setText("删除");
                } else {
                    textView_heji.setVisibility(View.VISIBLE);
                    textView_total_money.setVisibility(View.VISIBLE);
                    bianji.setText("编辑");
                    button_lijigou_mai.setText("结算");

                }
                break;
            case R.id.button_lijigou_mai:
                // Nothing is removed until the user confirms in the dialog, which then calls
                // deleteCarInfo.
                if (isDelete) {
                    confirmDialog = new ConfirmDialog(getActivity(), R.style.CustomDialog);
                    confirmDialog.setContent("确认删除商品");
                    confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(View v) {
                            deleteCarInfo();
                        }
                    });
                    confirmDialog.show();
                } else {
                    // Collects the cart_id of each checked item. An empty selection, or no cart
                    // loaded yet, stops here with a tip and opens nothing.
                    List<String> all = new ArrayList<>();
                    for (int i = 0; shopCartLists != null && i < shopCartLists.size(); i++) {
                        if (shopCartLists.get(i).isCheck) {
                            all.add(shopCartLists.get(i).cart_id);
                        }
                    }
                    if (all.size() == 0) {
                        ToolUtil.showTip("没有选择货物哟");
                        return;
                    }
                    Intent intent = new Intent(getActivity(), ShopConfirmInfoActivity.class);
                    // The checked ids are joined with a comma separator by Lists.listToString and
                    // passed in the cart_ids extra.
                    intent.putExtra("cart_ids", Lists.listToString(all, ","));
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Builds a comma-joined list of the checked cart ids and sends it through shopdeleteCart. The
     * cart reloads only when a code 200 BaseBean reply reaches onSuccess.
     */
    private void deleteCarInfo() {

        Map<String, Object> map = new HashMap<>();
        String cartIds = "";
        if (shopCartLists == null) {
            ToolUtil.showTip("没有可以删除的商品");
            return;
        }
        // Each checked id is appended with a leading comma. For example, ids 5 and 9 give ",5,9".
        for (ShopCartListBean.ShopCartList cartList : shopCartLists) {
            if (cartList.isCheck()) {
                cartIds = cartIds + "," + cartList.getCart_id();
            }
        }

        // The string is still empty only when no item was checked.
        if (TextUtils.isEmpty(cartIds)) {
            ToolUtil.showTip("请选择将要删除的商品");
            return;
        }
        // Drops the leading comma, so ",5,9" becomes "5,9".
        map.put("cart_ids", cartIds.substring(1));
        myPresenter.shopdeleteCart(map);

    }

    @Override
    public void onSuccess(Object object) {
        // ShopCartListBean is tested first, so a cart reply never reaches the generic BaseBean
        // branch below.
        if (object instanceof ShopCartListBean) {
            ShopCartListBean shopCartListBean = (ShopCartListBean) object;
            switch (shopCartListBean.getCode()) {
                case "200":
                    // A fresh list replaces the old one before parsing, so earlier check flags are
                    // not carried over into the new reply.
                    shopCartLists = new ArrayList<>();
                    try {
                        // The string returned by M.getDecodeData is parsed by Gson as a JSON array
                        // of ShopCartList through the TypeToken. Gson returns null for empty
                        // input, and that case is handled below.
                        String decrypt = M.getDecodeData("YOUR_DECODE_KEY", shopCartListBean.getData());
                        Log.e("返回参数", decrypt);
                        shopCartLists = new Gson().fromJson(decrypt, new TypeToken<List<ShopCartListBean.ShopCartList>>() {
                        }.getType());
                        // A null or empty list shows zanwushuju and hides the list, the bottom bar
                        // sa, and bianji. bianji uses INVISIBLE, so it keeps its space in the
                        // title.
                        if (shopCartLists == null || shopCartLists.size() == 0) {
                            zanwushuju.setVisibility(View.VISIBLE);
                            listview.setVisibility(View.GONE);
                            sa.setVisibility(View.GONE);
                            bianji.setVisibility(View.INVISIBLE);
                        } else {
                            zanwushuju.setVisibility(View.GONE);
                            listview.setVisibility(View.VISIBLE);
                            sa.setVisibility(View.VISIBLE);
                            bianji.setVisibility(View.VISIBLE);
                        }
                        // A new adapter is created for every reply. Registering this fragment as
                        // its listener is what makes item changes reach onChange.
                        shopCarAdapter = new ItemShopCarAdapter(shopCartLists, getActivity());
                        shopCarAdapter.setOnStateChangeListener(this);
                        listview.setAdapter(shopCarAdapter);
                        Log.e("返回参数", decrypt);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                // Code 999 opens the login screen instead of showing the cart.
                case "999":
                    OpenUtil.openLoginActivity(getActivity(), LoginActivity.class);
                    break;
                default:
                    ToolUtil.showTip(shopCartListBean.getMsg());
                    break;
            }
        } else if (object instanceof BaseBean) {
            BaseBean bean = (BaseBean) object;
            switch (bean.getCode()) {
                case "200":
                    initInfo();
                    break;
                case "999":
                    OpenUtil.openLoginActivity(getActivity(), LoginActivity.class);
                    break;
                default:
                    ToolUtil.showTip(bean.getMsg());
                    break;
            }

        }

    }

    @Override
    public void onFailed(String error) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    /**
     * Recomputes from the whole list on every call, summing price times quantity over the checked
     * items. The select-all box is set only when no item is unchecked. An empty list gives a total
     * of 0 and leaves the box checked.
     */
    @Override
    public void onChange(int state_type, int i, boolean isSelect) {
        double totalPrice = 0;
        boolean allChecked = true;
        for (ShopCartListBean.ShopCartList shopCartList : shopCartLists) {
            if (shopCartList.isCheck()) {
                // Both fields are strings parsed with Double.parseDouble, so a value that is not a
                // number throws NumberFormatException. For example, "12.5"×"2" plus "3"×"1" gives
                // 28.0.
                totalPrice += (Double.parseDouble(shopCartList.getShop_price()) * Double.parseDouble(shopCartList.getGoods_num()));
            } else {
                allChecked = false;
            }
        }
        imageView_xuanze_shoping.setChecked(allChecked);
        // The pattern always shows two decimals and at least one integer digit, so 28.0 shows as
        // "￥28.00" and 0 shows as "￥0.00".
        DecimalFormat df = new DecimalFormat("0.00");
        textView_total_money.setText("￥" + df.format(totalPrice));
    }
}
