/*
 * Fetches the logged-in user's profile in initData through the presenter's authorityinfomation
 * call and fills the avatar, nick and phone views. onSuccess decodes the reply data and parses it
 * with Gson into UserInfomationBean.UserInfomation. Glide then loads the avatar, using the
 * touxiang drawable when loading fails. Code 999 opens login, other codes show the server message,
 * and a failed request shows its error text.
 */
package com.velbevel.NetEducation.activity.personalcenter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.velbevel.NetEducation.base.BaseActivty;
import com.velbevel.NetEducation.myretrofit.bean.UserInfomationBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.utils.M;
import com.velbevel.NetEducation.utils.OpenUtil;
import com.velbevel.NetEducation.utils.ToolUtil;
import com.seition.cloud.pro.guxiao.R;

import java.util.HashMap;

/**
 * 个人资料: the logged-in user's avatar, nick and phone from authority/infomation.
 */
public class PersonDataActivity extends BaseActivty implements BaseView {
    private MyPresenter myPresenter = new MyPresenter(this);

    @Override
    protected int setLayoutId() {
        return R.layout.activity_persondata;
    }

    @Override
    protected String getContent() {
        return "个人资料";
    }

    @Override
    protected void initData() {
        // The call takes no parameters here, so an empty map is sent.
        myPresenter.authorityinfomation(new HashMap<String, Object>());
    }

    @Override
    public void onSuccess(Object data) {
        // Every reply is cast to UserInfomationBean, since authorityinfomation is the only call
        // this screen makes.
        UserInfomationBean bean = (UserInfomationBean) data;
        if (bean.getCode().equals("200")) {
            try {
                String json = M.getDecodeData("YOUR_DECODE_KEY", bean.getData());
                UserInfomationBean.UserInfomation user = new Gson().fromJson(json, UserInfomationBean.UserInfomation.class);
                // error() puts the touxiang drawable in iv_avatar when the avatar cannot be
                // loaded.
                Glide.with(this).load(user.avatar).apply(new RequestOptions().error(R.drawable.touxiang))
                        .into((ImageView) findViewById(R.id.iv_avatar));
                ((TextView) findViewById(R.id.tv_nick)).setText(user.nick);
                ((TextView) findViewById(R.id.tv_phone)).setText(user.phone);
            } catch (Exception e) {
                // Decode or parse failures are only logged; views not yet set keep what the layout
                // gave them.
                e.printStackTrace();
            }
        } else if (bean.getCode().equals("999")) {
            OpenUtil.openLoginActivity(this, LoginActivity.class);
        } else {
            ToolUtil.showTip(bean.getMsg());
        }
    }

    @Override
    public void onFailed(String error) {
        // A failed request shows its error text as a tip.
        ToolUtil.showTip(error);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
