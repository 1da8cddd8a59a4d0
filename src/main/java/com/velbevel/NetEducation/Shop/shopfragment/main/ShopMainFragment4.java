/*
 * Shows the shop's personal page: user header, order and coupon entries, and a contact page. Each
 * onResume asks MyPresenter for user information. On code 200, onSuccess fills the avatar, nick
 * and phone and shows infoly. On 999 it shows infoly1 with the default head image. A
 * HomeConfigureBean reply opens MyWebViewActivity on the contact address it carries. The annotated
 * view fields are filled by ButterKnife.bind in onCreateView, through
 * ShopMainFragment4_ViewBinding.
 */
package com.velbevel.NetEducation.Shop.shopfragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velbevel.NetEducation.Shop.shopactivity.MyAdressListActivity;
import com.velbevel.NetEducation.Shop.shopactivity.ShopUserCouponListActivity;
import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.velbevel.NetEducation.activity.web.MyWebViewActivity;
import com.velbevel.NetEducation.myretrofit.bean.HomeConfigureBean;
import com.velbevel.NetEducation.myretrofit.bean.UserInfomationBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.utils.M;
import com.velbevel.NetEducation.utils.OpenUtil;
import com.velbevel.NetEducation.utils.ToolUtil;
import com.velbevel.NetEducation.widght.ImageViewPlus;
import com.google.gson.Gson;
import com.seition.cloud.pro.guxiao.R;

import java.util.HashMap;
import java.util.List;

public class ShopMainFragment4 extends Fragment implements BaseView {
    /**
     * Holds the binding returned by ButterKnife.bind; its unbind releases the view fields and
     * click listeners.
     */
    Unbinder unbinder;
    @BindView(R.id.ivp_userhead)
    ImageViewPlus ivp_userhead;
    @BindView(R.id.tv_nick)
    TextView tv_nick;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.infoly)
    LinearLayout infoly;
    @BindView(R.id.infoly1)
    LinearLayout infoly1;
    private View view1;
    private List<String> data;
    private MyPresenter myPresenter = new MyPresenter(this);
    @BindView(R.id.titleContent)
    TextView titleContent;
    /**
     * Set to true on a 200 user-information reply and to false on 999.
     */
    private boolean islogin = false;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters on the layout's root element are not
        // applied.
        view1 = View.inflate(getActivity(), R.layout.shop_fragment_main4, null);
        // The @BindView fields stay null until this call, so titleContent can only be set after
        // it.
        unbinder = ButterKnife.bind(this, view1);
        titleContent.setText("我的");
        return view1;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats on every resume, so a login or logout done on another screen shows up when the
        // user returns.
        myPresenter.authorityinfomation(new HashMap<String, Object>());
    }



    /**
     * The three ids share one handler, which ButterKnife binds. click_myorderlist opens
     * MyAdressListActivity, click_mycoupons opens ShopUserCouponListActivity, and titleLeft
     * finishes the activity.
     */
    @OnClick({R.id.click_myorderlist, R.id.click_mycoupons, R.id.titleLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_myorderlist:
                OpenUtil.openActivity(getActivity(), MyAdressListActivity.class);
                break;
            case R.id.click_mycoupons:
                OpenUtil.openActivity(getActivity(), ShopUserCouponListActivity.class);
                break;
            case R.id.titleLeft:
                getActivity().finish();
                break;

        }
    }

    @Override
    public void onSuccess(Object object) {
        if (object instanceof UserInfomationBean) {
            UserInfomationBean bean = (UserInfomationBean) object;
            switch (bean.getCode()) {
                case "200":
                    try {
                        // Visibility changes before the data is parsed. If parsing throws, infoly
                        // stays shown with whatever text it already had.
                        islogin = true;
                        infoly.setVisibility(View.VISIBLE);
                        infoly1.setVisibility(View.GONE);
                        String decrypt = M.getDecodeData("YOUR_DECODE_KEY", bean.getData());
                        UserInfomationBean.UserInfomation userInfo = new Gson().fromJson(decrypt, UserInfomationBean.UserInfomation.class);
                        // The avatar is loaded from the parsed URL; if the load fails, the
                        // touxiang drawable is shown.
                        Glide.with(getActivity())
                                .load(userInfo.avatar)
                                .apply(new RequestOptions().error(R.drawable.touxiang))
                                .into(ivp_userhead);
                        tv_nick.setText(userInfo.nick);
                        tv_phone.setText(userInfo.phone);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "999":
                    // Code 999 swaps to the infoly1 layout and puts back the default head image.
                    infoly.setVisibility(View.GONE);
                    infoly1.setVisibility(View.VISIBLE);
                    Glide.with(getActivity())
                            .load(R.drawable.touxiang)
                            .into(ivp_userhead);
                    islogin = false;
                    break;
                default:
                    ToolUtil.showTip(bean.getMsg());
                    break;
            }

        } else if (object instanceof HomeConfigureBean) {
            HomeConfigureBean bean = (HomeConfigureBean) object;
            switch (bean.getCode()) {
                case "200":
                    try {
                        String decrypt = M.getDecodeData("YOUR_DECODE_KEY", bean.getData());
                        Log.e("返回数据", decrypt);
                        HomeConfigureBean.Data config = new Gson().fromJson(decrypt, HomeConfigureBean.Data.class);
                        Intent intent = new Intent(getActivity(), MyWebViewActivity.class);
                        intent.putExtra("title", "联系客服");
                        intent.putExtra("url", config.contact);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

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


}
