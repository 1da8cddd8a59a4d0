/*
 * Shows the signed-in user's profile header and a set of entry points, and sends each tap to its
 * screen or to login when no valid session is known. Each onResume asks MyPresenter for user
 * information, and the presenter reports back through onSuccess. That reply sets islogin, swaps
 * the two header layouts and caches avatar and phone for later taps. click_contact is the one
 * entry that asks the presenter for configuration data and opens a web page only after that reply
 * arrives. islogin starts false, so taps on the login-gated entries made before the first reply
 * open a login activity.
 */
package com.velbevel.NetEducation.fragment.main;

import android.content.Intent;
import android.os.Bundle;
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
import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.velbevel.NetEducation.activity.order.MyOrderListActivity;
import com.velbevel.NetEducation.activity.personalcenter.MyCollectListActivity;
import com.velbevel.NetEducation.activity.personalcenter.MyCommentListActivity;
import com.velbevel.NetEducation.activity.personalcenter.MyCourseListActivity;
import com.velbevel.NetEducation.activity.personalcenter.MyExtendListActivity;
import com.velbevel.NetEducation.activity.personalcenter.MyFocusActivity;
import com.velbevel.NetEducation.activity.personalcenter.MyLearnListActivity;
import com.velbevel.NetEducation.activity.personalcenter.MyWalletActivity;
import com.velbevel.NetEducation.activity.personalcenter.PersonDataActivity;
import com.velbevel.NetEducation.activity.personalcenter.SettingActivity;
import com.velbevel.NetEducation.activity.personalcenter.ShareImgActivity;
import com.velbevel.NetEducation.activity.personalcenter.UserCouponListActivity;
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

public class MainFragment4 extends Fragment implements BaseView {
    /**
     * Returned by ButterKnife.bind in onCreateView; its unbind clears the bound views and click
     * listeners.
     */
    Unbinder unbinder;
    private View rootView;
    private List<String> data;
    /**
     * Created with this fragment as its BaseView, so replies to both the user-information and
     * configuration requests arrive in onSuccess below.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * Cached from the last user-information reply with code 200 and forwarded to
     * MyExtendListActivity; null until such a reply arrives.
     */
    private String avatar,phone;

    @BindView(R.id.ivp_userhead)
    ImageViewPlus ivp_userhead;
    @BindView(R.id.tv_nick)
    TextView tv_nick;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    /**
     * infoly is shown for a logged-in user and infoly1 otherwise; onSuccess makes one visible and
     * hides the other on each 200 or 999 reply.
     */
    @BindView(R.id.infoly)
    LinearLayout infoly;
    @BindView(R.id.infoly1)
    LinearLayout infoly1;

    /**
     * Set only by user-information replies: true on code 200, false on 999. Other codes and failed
     * requests leave it unchanged.
     */
    private boolean islogin=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout's root params are not resolved against
        // container. Binding has to follow inflation because ButterKnife looks the ids up in
        // rootView.
        rootView = View.inflate(getActivity(), R.layout.fragment_main4, null);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just on creation, so returning from another screen refreshes
        // the header and islogin. An empty parameter map is passed.
        myPresenter.authorityinfomation(new HashMap<String, String>());
    }

    @OnClick({R.id.click_foucus, R.id.click_setting, R.id.click_myorderlist, R.id.click_usercouponlist, R.id.click_mywallet, R.id.click_mycourselist, R.id.click_share, R.id.click_mycollect, R.id.click_mylearnlist, R.id.click_mycommentlist, R.id.click_persondata,R.id.click_waitpay,R.id.click_contact,R.id.click_myextend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_foucus:
                if (islogin)
                    OpenUtil.openActivity(getActivity(), MyFocusActivity.class);
                else OpenUtil.openLoginActivity(getActivity(),LoginActivity.class);
                break;
            case R.id.click_setting:
                if (islogin)
                    OpenUtil.openActivity(getActivity(), SettingActivity.class);
                else
                    OpenUtil.openActivity(getActivity(), LoginActivity.class);
                break;
            // The two order entries share MyOrderListActivity and differ only in the page extra: 0
            // here and 1 for click_waitpay.
            case R.id.click_myorderlist:
                if (islogin) {
                    Intent intent = new Intent(getActivity(), MyOrderListActivity.class);
                    intent.putExtra("page",0);
                    startActivity(intent);
                } else OpenUtil.openLoginActivity(getActivity(),LoginActivity.class);
                break;
            case R.id.click_usercouponlist:
                if (islogin) OpenUtil.openActivity(getActivity(), UserCouponListActivity.class);
                else OpenUtil.openLoginActivity(getActivity(),LoginActivity.class);
                break;
            case R.id.click_mywallet:
                if (islogin) OpenUtil.openActivity(getActivity(), MyWalletActivity.class);
                else OpenUtil.openLoginActivity(getActivity(),LoginActivity.class);
                break;
            case R.id.click_mycourselist:
                if (islogin) OpenUtil.openActivity(getActivity(), MyCourseListActivity.class);
                else OpenUtil.openLoginActivity(getActivity(),LoginActivity.class);
                break;
            case R.id.click_share:
                if (islogin) OpenUtil.openActivity(getActivity(), ShareImgActivity.class);
                else OpenUtil.openLoginActivity(getActivity(),LoginActivity.class);
                break;
            case R.id.click_mycollect:
                if (islogin) OpenUtil.openActivity(getActivity(), MyCollectListActivity.class);
                else OpenUtil.openLoginActivity(getActivity(),LoginActivity.class);
                break;
            case R.id.click_mylearnlist:
                if (islogin) OpenUtil.openActivity(getActivity(), MyLearnListActivity.class);
                else OpenUtil.openLoginActivity(getActivity(),LoginActivity.class);
                break;
            case R.id.click_mycommentlist:
                if (islogin) OpenUtil.openActivity(getActivity(), MyCommentListActivity.class);
                else OpenUtil.openLoginActivity(getActivity(),LoginActivity.class);
                break;
            case R.id.click_persondata:
                if (islogin) OpenUtil.openActivity(getActivity(), PersonDataActivity.class);
                else OpenUtil.openLoginActivity(getActivity(),LoginActivity.class);
                break;
            case R.id.click_waitpay:
                if (islogin) {
                    Intent intent = new Intent(getActivity(), MyOrderListActivity.class);
                    intent.putExtra("page",1);
                    startActivity(intent);
                } else OpenUtil.openLoginActivity(getActivity(),LoginActivity.class);
                break;
            case R.id.click_contact:
                // Does not check islogin. It only sends the configuration request, and the web
                // view is opened later from onSuccess; onFailed does nothing here.
                myPresenter.homeconfigure(new HashMap<String, String>());
                break;
            case R.id.click_myextend:
                // avatar and phone come from the last 200 reply, and phone is sent under the key
                // name.
                if (islogin){
                    Intent myextend=new Intent(getActivity(),MyExtendListActivity.class);
                    myextend.putExtra("avatar",avatar);
                    myextend.putExtra("name",phone);
                    startActivity(myextend);
                }
                else OpenUtil.openLoginActivity(getActivity(),LoginActivity.class);
                break;
        }
    }
    @Override
    public void onSuccess(Object o) {
        // Dispatches on the reply's type because both presenter calls report here.
        if (o instanceof UserInfomationBean) {
            UserInfomationBean userInfomationBean = (UserInfomationBean) o;
             if (userInfomationBean.getCode().equals("200")) { //请求成功
                // islogin and the layout swap are set before parsing. If parsing or a view update
                // throws, the exception is printed and swallowed, and those earlier changes stay
                // in place.
                try {
                    islogin=true;
                    infoly.setVisibility(View.VISIBLE);
                    infoly1.setVisibility(View.GONE);
                    // The data payload goes through M.getDecodeData, and the result is parsed as
                    // JSON into UserInfomation.
                    String jsonString = M.getDecodeData("YOUR_DECODE_KEY", userInfomationBean.getData());
                    Gson gson = new Gson();
                    UserInfomationBean.UserInfomation userInfomation = gson.fromJson(jsonString, UserInfomationBean.UserInfomation.class);
                    RequestOptions options = new RequestOptions()
                            .error(R.drawable.touxiang);
                    // The default avatar drawable is shown if the avatar URL fails to load.
                    Glide.with(getActivity()).load(userInfomation.avatar).apply(options).into(ivp_userhead);
                    tv_nick.setText(userInfomation.nick);
                    tv_phone.setText(userInfomation.phone);
                    // Cached so click_myextend can pass them on without another request.
                    avatar=userInfomation.avatar;
                    phone=userInfomation.phone;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if (userInfomationBean.getCode().equals("999")) { //登陆过期
                infoly.setVisibility(View.GONE);
                infoly1.setVisibility(View.VISIBLE);
                // Resets the header image to the default avatar, since the previous user's picture
                // may still be shown.
                Glide.with(getActivity()).load(R.drawable.touxiang).into(ivp_userhead);
                islogin=false;
            } else {
                // Other codes show the server message and leave islogin and the header as they
                // were.
                ToolUtil.showTip(userInfomationBean.getMsg());
            }
        }else if (o instanceof  HomeConfigureBean){
            HomeConfigureBean homeConfigureBean = (HomeConfigureBean) o;
            if (homeConfigureBean.getCode().equals("200")) { //请求成功
                try {
                    // Uses the same M.getDecodeData and JSON step as the user reply; the contact
                    // field of the parsed Data becomes the page URL.
                    String jsonString = M.getDecodeData("YOUR_DECODE_KEY", homeConfigureBean.getData());
                    Log.e("返回数据",jsonString);
                    Gson gson = new Gson();
                    HomeConfigureBean.Data data = gson.fromJson(jsonString, HomeConfigureBean.Data.class);
                    Intent intent=new Intent(getActivity(),MyWebViewActivity.class);
                    // The title text reads "contact customer service".
                    intent.putExtra("title","联系客服");
                    intent.putExtra("url",data.contact);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if (homeConfigureBean.getCode().equals("999")) { //登陆过期
                // An expired session on this request opens login but leaves islogin unchanged; the
                // user-information request on the next onResume updates it.
                OpenUtil.openLoginActivity(getActivity(),LoginActivity.class);
            } else {
                ToolUtil.showTip(homeConfigureBean.getMsg());
            }
        }
    }

    @Override
    public void onFailed(String error) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
