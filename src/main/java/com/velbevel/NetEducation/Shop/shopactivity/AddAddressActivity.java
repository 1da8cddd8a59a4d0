/*
 * Collects a new shipping address and submits it. The user types consignee, phone and detail text,
 * picks a four-level area through a BottomDialog whose callback stores the level IDs and shows
 * their joined names, and sets the default flag with two radio buttons. Saving checks the fields
 * in a fixed order, then hands a parameter map to MyPresenter.shopaddAddress. The result comes
 * back through the BaseView callbacks: code "200" closes the screen, "999" opens login, and any
 * other code only shows the server message.
 */
package com.velbevel.NetEducation.Shop.shopactivity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.velbevel.NetEducation.base.BaseActivty;
import com.velbevel.NetEducation.myretrofit.bean.ShopAddAddressBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.popwindow.bottomdialog.AddressSelector;
import com.velbevel.NetEducation.popwindow.bottomdialog.BottomDialog;
import com.velbevel.NetEducation.popwindow.bottomdialog.OnAddressSelectedListener;
import com.velbevel.NetEducation.popwindow.bottomdialog.ProvinceCityCountyTownBean;
import com.velbevel.NetEducation.utils.EmptyUtil;
import com.velbevel.NetEducation.utils.M;
import com.velbevel.NetEducation.utils.OpenUtil;
import com.velbevel.NetEducation.utils.ToolUtil;
import com.google.gson.Gson;
import com.seition.cloud.pro.guxiao.R;

import java.util.HashMap;
import java.util.Map;

public class AddAddressActivity extends BaseActivty implements BaseView ,OnAddressSelectedListener, AddressSelector.OnDialogCloseListener, AddressSelector.onSelectorAreaPositionListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.rg_main)
    RadioGroup rg_main;
    @BindView(R.id.radio1)
    RadioButton radio1;
    @BindView(R.id.radio2)
    RadioButton radio2;


    /**
     * Created on the first area click and kept, so later clicks reopen the same dialog with its
     * listeners already attached.
     */
    private BottomDialog bottomDialog;

    /**
     * Sent as the is_default parameter: 1 while radio1 is checked and 0 while radio2 is. It starts
     * at 1 to match radio1 being checked in onCreate.
     */
    private int is_default = 1;

    private String name;
    private String phone;
    /**
     * The four area IDs are written only by onAddressSelected and stay null until the user picks
     * an area.
     */
    private String provinceId;
    private String cityId;
    private String districtId;
    private String streetId;
    private String detail;
    private String provincename;
    private String cityname;
    private String districtname;
    /**
     * Receives this activity as its BaseView, and the BaseView methods below handle the outcome of
     * shopaddAddress.
     */
    private MyPresenter myPresenter = new MyPresenter(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is registered before radio1 is checked, so that check goes through
        // onCheckedChanged and is_default matches the visible choice.
        rg_main.setOnCheckedChangeListener(this);
        radio1.setChecked(true);
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected String getContent() {
        return "新建地址";
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_addadress;
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R.id.click_save, R.id.click_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_save:
                // The three text fields are read at click time, while the area IDs come from the
                // last onAddressSelected call.
                name = et_name.getText().toString();
                phone = et_phone.getText().toString();
                detail = et_address.getText().toString();
                // The checks run in this order and stop at the first failure with a tip. No
                // request is sent until consignee, phone, all four area IDs and the detail address
                // pass EmptyUtil.isEmpty.
                if (EmptyUtil.isEmpty(name)){
                    ToolUtil.showTip("收货人不能为空");
                    return;
                }

                if (EmptyUtil.isEmpty(phone)){
                    ToolUtil.showTip("联系电话不能为空");
                    return;
                }

                // One tip covers all four levels. A level the selector returned as null was stored
                // as an empty string, not null.
                if (EmptyUtil.isEmpty(provinceId)||EmptyUtil.isEmpty(cityId)||EmptyUtil.isEmpty(districtId)||EmptyUtil.isEmpty(streetId)){
                    ToolUtil.showTip("所在区域选择异常，请重新选择");
                    return;
                }

                if (EmptyUtil.isEmpty(detail)){
                    ToolUtil.showTip("详细地址不能为空");
                    return;
                }

                // The street ID goes under the key "twon", and is_default is boxed as an Integer.
                Map<String, Object> map = new HashMap<>();
                map.put("consignee", name);
                map.put("mobile", phone);
                map.put("province", provinceId);
                map.put("city", cityId);
                map.put("district", districtId);
                map.put("twon", streetId);
                map.put("address", detail);
                map.put("is_default", is_default);
                myPresenter.shopaddAddress(map);
                break;
            case R.id.click_area:
                if (bottomDialog != null) {
                    bottomDialog.show();
                } else {
                    // On the first click this activity is wired in as the selection, close and
                    // area-position listener and the tab colours are set, before the dialog is
                    // shown.
                    bottomDialog = new BottomDialog(this);
                    bottomDialog.setOnAddressSelectedListener(this);
                    bottomDialog.setDialogDismisListener(this);
                    bottomDialog.setTextSize(14);
                    bottomDialog.setIndicatorBackgroundColor(android.R.color.holo_orange_light);
                    bottomDialog.setTextSelectedColor(android.R.color.holo_orange_light);
                    bottomDialog.setTextUnSelectedColor(android.R.color.holo_blue_light);
                    bottomDialog.setSelectorAreaPositionListener(this);
                    bottomDialog.show();
                }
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
        // Only ShopAddAddressBean results are handled, and the code string picks the branch.
        if (data instanceof ShopAddAddressBean) {
            if (((ShopAddAddressBean) data).getCode().equals("200")) {

                String result = "";
                // The decoded payload is logged and parsed, but a failure while decoding or
                // parsing is only printed. The tip and finish below run either way.
                try {
                    result = M.getDecodeData("YOUR_DECODE_KEY", ((ShopAddAddressBean) data).getData());
                    Log.e("返回参数",result);
                    ShopAddAddressBean.ShopAddAddress bean = new Gson().fromJson(result, ShopAddAddressBean.ShopAddAddress.class);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                ToolUtil.showTip(((ShopAddAddressBean) data).getMsg());
                finish();
            } else if (((ShopAddAddressBean) data).getCode().equals("999")) {
                // Code "999" opens LoginActivity and leaves this screen open with its input
                // intact.
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            } else {
                ToolUtil.showTip(((ShopAddAddressBean) data).getMsg());
            }
        }
    }

    @Override
    public void onFailed(String error) {
        // Every failure shows the same fixed tip, and the error text is dropped.
        ToolUtil.showTip("网络链接超时");
    }

    @Override
    public void dialogclose() {
        // The null check covers a close callback that arrives before the dialog was ever created.
        if (bottomDialog != null) {
            bottomDialog.dismiss();
        }
    }

    @Override
    public void selectorAreaPosition(int provincePosition, int cityPosition, int districtPosition, int streetPosition) {
    }

    @Override
    public void onAddressSelected(ProvinceCityCountyTownBean province, ProvinceCityCountyTownBean city, ProvinceCityCountyTownBean county, ProvinceCityCountyTownBean street) {
        // A missing level is stored as an empty string.
        provinceId = province == null ? "" : province.id;
        cityId = city == null ? "" : city.id;
        districtId = county == null ? "" : county.id;
        streetId = street == null ? "" : street.id;
        StringBuilder selected = new StringBuilder();


        // The names are joined with no separator. For example, names A, B and C with a null street
        // give the label "ABC".
        selected.append(province == null ? "" : province.name)
                .append(city == null ? "" : city.name)
                .append(county == null ? "" : county.name)
                .append(street == null ? "" : street.name);
        tv_area.setText(selected.toString());


        // The dialog closes as soon as a selection is delivered.
        if (bottomDialog != null) {
            bottomDialog.dismiss();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other ID leaves is_default unchanged.
        switch (checkedId) {
            case R.id.radio1:
                is_default = 1;
                break;
            case R.id.radio2:
                is_default = 0;
                break;
        }
    }
}
