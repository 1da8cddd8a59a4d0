/*
 * Edits an existing shipping address on the same layout as AddAddressActivity. initData reads the
 * address ID, consignee, phone, area names and IDs, detail text and default flag from the
 * launching Intent, fills the form and checks the matching radio button. Picking an area,
 * validating on save and handling results follow the same path as the add screen. The save map
 * also carries the address ID under "address_id" and still goes through
 * MyPresenter.shopaddAddress, with is_default sent as the string "1" or "0".
 */
package com.velbevel.NetEducation.Shop.shopactivity;

import android.content.Intent;
import android.os.Build;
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

public class EditAddressActivity extends BaseActivty implements BaseView,OnAddressSelectedListener, AddressSelector.OnDialogCloseListener, AddressSelector.onSelectorAreaPositionListener, RadioGroup.OnCheckedChangeListener {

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
     * Address ID from the Intent extra "id", sent unchanged as address_id.
     */
    private String id;
    private String name1;
    private String phone1;
    private String provinceId1;
    private String cityId1;
    private String districtId1;
    private String streetId1;
    private String detail1;
    private String is_default1;


    private String name;
    private String phone;
    /**
     * The name fields hold the display name of each area level and serve only to build the first
     * area label. The matching Id fields are what gets sent, and onAddressSelected replaces them.
     */
    private String province;
    private String provinceId;


    private String city;
    private String cityId;

    private String district;
    private String districtId;

    private String street;
    private String streetId;
    private String detail;

    private BottomDialog bottomDialog;

    /**
     * Holds "1" or "0" as a string. It starts from the Intent extra and then follows the radio
     * buttons.
     */
    private String is_default;
    private MyPresenter myPresenter = new MyPresenter(this);

    @Override
    protected void initData() {
        super.initData();
        // The listener is registered before the radio buttons are set below, so each setChecked
        // goes through onCheckedChanged and rewrites is_default. For example, an extra of "2"
        // checks radio2 and leaves is_default as "0".
        rg_main.setOnCheckedChangeListener(this);
        // getStringExtra returns null for any extra the launcher did not put in.
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        name = intent.getStringExtra("consignee");
        phone = intent.getStringExtra("mobile");
        province = intent.getStringExtra("provincename");
        provinceId = intent.getStringExtra("province");
        city = intent.getStringExtra("cityname");
        cityId = intent.getStringExtra("city");
        district = intent.getStringExtra("districtname");
        districtId = intent.getStringExtra("district");
        street = intent.getStringExtra("twonname");
        streetId = intent.getStringExtra("twon");
        detail = intent.getStringExtra("address");
        is_default = intent.getStringExtra("is_default");

        et_name.setText(name);
        et_phone.setText(phone);
        // String concatenation shows a missing name as the text "null". The label is replaced once
        // a new area is picked.
        tv_area.setText(province + city + district + street);
        et_address.setText(detail);
        // Only the exact string "1" selects radio1, and every other value selects radio2.
        if (is_default.equals("1")) {
            radio1.setChecked(true);
            radio2.setChecked(false);
        } else {
            radio1.setChecked(false);
            radio2.setChecked(true);
        }
    }

    @Override
    protected String getContent() {
        return "修改地址";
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
                // The text fields are read at click time. The area IDs still hold the Intent
                // values unless a new area was picked.
                name = et_name.getText().toString();
                phone = et_phone.getText().toString();
                detail = et_address.getText().toString();
                // The checks run in this order and stop at the first failure with a tip, so no
                // request leaves with an empty consignee, phone, area ID or detail address.
                if (EmptyUtil.isEmpty(name)){
                    ToolUtil.showTip("收货人不能为空");
                    return;
                }

                if (EmptyUtil.isEmpty(phone)){
                    ToolUtil.showTip("联系电话不能为空");
                    return;
                }

                // Area IDs prefilled from the Intent pass without reopening the selector, and a
                // new selection overwrites all four.
                if (EmptyUtil.isEmpty(provinceId)||EmptyUtil.isEmpty(cityId)||EmptyUtil.isEmpty(districtId)||EmptyUtil.isEmpty(streetId)){
                    ToolUtil.showTip("所在区域选择异常，请重新选择");
                    return;
                }

                if (EmptyUtil.isEmpty(detail)){
                    ToolUtil.showTip("详细地址不能为空");
                    return;
                }

                // Same keys as the add screen, plus address_id.
                Map<String, Object> map = new HashMap<>();
                map.put("address_id", id);
                map.put("consignee", name);
                map.put("mobile", phone);
                map.put("province", provinceId);
                map.put("city", cityId);
                map.put("district", districtId);
                map.put("twon", streetId);
                map.put("address", detail);
                // Unlike the Integer the add screen sends, is_default is a String here.
                map.put("is_default", is_default);
                myPresenter.shopaddAddress(map);
                break;
            case R.id.click_area:
                // The dialog is created and configured on the first click, then reused on later
                // clicks.
                if (bottomDialog != null) {
                    bottomDialog.show();
                } else {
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
        if (data instanceof ShopAddAddressBean) {
            // "200" shows the message and closes the screen, "999" opens login, and any other code
            // only shows the message.
            if (((ShopAddAddressBean) data).getCode().equals("200")) {

                String result = "";
                // A decoding or parsing failure is printed and ignored, and the screen still
                // closes below.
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
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            } else {
                ToolUtil.showTip(((ShopAddAddressBean) data).getMsg());
            }
        }
    }

    @Override
    public void onFailed(String error) {
        // The same fixed tip appears for every failure, whatever the error says.
        ToolUtil.showTip("网络链接超时");
    }

    @Override
    public void dialogclose() {
        if (bottomDialog != null) {
            bottomDialog.dismiss();
        }
    }

    @Override
    public void selectorAreaPosition(int provincePosition, int cityPosition, int districtPosition, int streetPosition) {
    }

    @Override
    public void onAddressSelected(ProvinceCityCountyTownBean province, ProvinceCityCountyTownBean city, ProvinceCityCountyTownBean county, ProvinceCityCountyTownBean street) {
        // Missing levels become empty strings and replace the IDs that came from the Intent.
        provinceId = province == null ? "" : province.id;
        cityId = city == null ? "" : city.id;
        districtId = county == null ? "" : county.id;
        streetId = street == null ? "" : street.id;
        StringBuilder selected = new StringBuilder();


        // Names are concatenated without separators to form the new label.
        selected.append(province == null ? "" : province.name)
                .append(city == null ? "" : city.name)
                .append(county == null ? "" : county.name)
                .append(street == null ? "" : street.name);
        tv_area.setText(selected.toString());


        if (bottomDialog != null) {
            bottomDialog.dismiss();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Other IDs keep the current value.
        switch (checkedId) {
            case R.id.radio1:
                is_default = "1";
                break;
            case R.id.radio2:
                is_default = "0";
                break;
        }
    }
}
