/*
 * Shows the settings screen: the app version and cache size at start, and entries that open other
 * screens, web pages or confirm dialogs. A configure request sent in initData supplies the help
 * and about-us page URLs, which stay null until that reply is parsed. Logout and account
 * cancellation both send the same logout request. onSuccess tells the logout reply from the
 * configure reply by class.
 */
package com.velbevel.NetEducation.activity.personalcenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velbevel.NetEducation.Constant;
import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.velbevel.NetEducation.activity.web.MyWebViewActivity;
import com.velbevel.NetEducation.base.BaseActivty;
import com.velbevel.NetEducation.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.myretrofit.bean.HomeConfigureBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.utils.CacheCleanUtil;
import com.velbevel.NetEducation.utils.DialogUtil;
import com.velbevel.NetEducation.utils.M;
import com.velbevel.NetEducation.utils.OpenUtil;
import com.velbevel.NetEducation.utils.SharedPreferencesUtil;
import com.velbevel.NetEducation.utils.SoftwareInfoUtils;
import com.velbevel.NetEducation.utils.ToolUtil;
import com.google.gson.Gson;
import com.seition.cloud.pro.guxiao.R;

import java.util.HashMap;

public class SettingActivity extends BaseActivty implements BaseView {

    @BindView(R.id.tv_cache)
    TextView     tvCache;
    @BindView(R.id.tv_banben)
    TextView     tv_banben;
    /**
     * Built with this activity as its BaseView, so replies arrive in onSuccess and onFailed.
     */
    private     MyPresenter myPresenter = new MyPresenter(this);
    /**
     * Filled from the configure reply; a tap on help before that reply opens the web screen with a
     * null url.
     */
    public String helpUrl; //帮助
    /**
     * Filled the same way as helpUrl, for the about-us entry.
     */
    public String aboutUrl; //关于我们


    @Override
    protected int setLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected String getContent() {
        return "设置";
    }

    @Override
    protected void initView() {
        super.initView();
        // The version text comes from SoftwareInfoUtils, looked up by this process's name.
        tv_banben.setText("当前软件版本" + SoftwareInfoUtils.getAppVersion(SettingActivity.this, SoftwareInfoUtils.getAppProcessName(SettingActivity.this)));
        // If the cache size lookup throws, the error is only printed and the label keeps its
        // layout text.
        try {
            tvCache.setText(CacheCleanUtil.getTotalCacheSize(mContext));
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.click_setting1, R.id.click_setting2, R.id.click_setting3, R.id.click_aboutus, R.id.click_exit, R.id.click_setting5, R.id.click_setting4,
            R.id.click_yinsi, R.id.click_xieyi, R.id.click_zhuxiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_setting1: //支付密码设置
                OpenUtil.openActivity(SettingActivity.this, SetPayPwdActivity.class);
                break;
            case R.id.click_setting2: //修改密码
                OpenUtil.openActivity(SettingActivity.this, ModifyPwdActivity.class);
                break;
            case R.id.click_setting3: //清除缓存
                // The cache is cleared only after the user confirms; the size is then read again
                // so the label shows what remains.
                DialogUtil.showDialog(mContext, "您是否要清除缓存", new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialog, int which) {
                         CacheCleanUtil.clearAllCache(mContext);
                         try {
                             tvCache.setText(CacheCleanUtil.getTotalCacheSize(mContext));
                         }  catch (Exception e) {
                             e.printStackTrace();
                         }
                     }
                });
                break;
            case R.id.click_aboutus: //关于我们
                Intent intent = new Intent(SettingActivity.this, MyWebViewActivity.class);
                intent.putExtra("title", "关于我们");
                // aboutUrl is still null here if the configure reply has not arrived or did not
                // parse.
                intent.putExtra("url",aboutUrl);
                startActivity(intent);
                break;
            case R.id.click_exit: //退出登录
                DialogUtil.showDialog(mContext, "您是否要退出登陆", new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialog, int which) {
                         // The reply is handled in onSuccess, which on code 200 clears preferences
                         // and opens login.
                         myPresenter.authoritylogout(new HashMap<String, Object>());
                     }
                });
                break;
            case R.id.click_setting5: //意见反馈
                OpenUtil.openActivity(SettingActivity.this, FeedBackActivity.class);
                break;
            case R.id.click_setting4: //帮助中心
                Intent intent_help = new Intent(SettingActivity.this, MyWebViewActivity.class);
                intent_help.putExtra("title", "帮助中心");
                intent_help.putExtra("url",helpUrl);
                startActivity(intent_help);
                break;
            case R.id.click_yinsi: //隐私政策
                Intent intent_yinsi = new Intent(mContext, MyWebViewActivity.class);
                intent_yinsi.putExtra("title", "隐私政策");
                // The privacy and agreement pages use fixed paths on Constant.Base_Url, not the
                // configured URLs.
                intent_yinsi.putExtra("url", Constant.Base_Url + "/yszc.html");
                mContext.startActivity(intent_yinsi);
                break;
            case R.id.click_xieyi:
                Intent intent_xieyi = new Intent(mContext, MyWebViewActivity.class);
                intent_xieyi.putExtra("title", "用户协议");
                intent_xieyi.putExtra("url", Constant.Base_Url + "/yhxy.html");
                mContext.startActivity(intent_xieyi);
                break;
            case R.id.click_zhuxiao:
                DialogUtil.showDialog(mContext, "您是否要注销账户", new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialog, int which) {
                         // Cancellation sends the same logout request with no extra parameters, so
                         // its reply follows the same path as a logout.
                         myPresenter.authoritylogout(new HashMap<String, Object>());
                     }
                 });
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Requests the help and about-us URLs used by two of the entries.
        myPresenter.homeconfigure(new HashMap<String, Object>());
    }

    @Override
    public void onSuccess(Object obj) {
        // An exact BaseBean is treated as the logout reply: on code 200 preferences are cleared,
        // login opens and this screen closes; otherwise only the message shows.
        if(obj.getClass() == BaseBean.class) {
            BaseBean baseBean = (BaseBean)obj;
            if(baseBean.getCode().equals("200")) {
                SharedPreferencesUtil.clear();
                OpenUtil.openActivity(SettingActivity.this, LoginActivity.class);
                ToolUtil.showTip(baseBean.getMsg());
                // Closes settings so that Back from the login screen does not return here.
                this.finish();
            }else{
                ToolUtil.showTip(baseBean.getMsg());
            }
        }else if(obj instanceof HomeConfigureBean) {
            HomeConfigureBean homeConfigureBean = (HomeConfigureBean)obj;
            if(homeConfigureBean.getCode().equals("200")) {
                try {
                    // The data field is decoded and then parsed as HomeConfigureBean.Data; on any
                    // exception both URLs stay unset.
                    String result = M.getDecodeData("YOUR_DECODE_KEY", homeConfigureBean.getData());
                    Log.e("返回数据", result);
                    Gson gson = new Gson();
                    HomeConfigureBean.Data config = gson.fromJson(result, HomeConfigureBean.Data.class);
                    helpUrl = config.helpUrl;
                    aboutUrl = config.aboutUrl;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if(homeConfigureBean.getCode().equals("999")) {
                // Code "999" sends the user back to login.
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            }else {
                ToolUtil.showTip(homeConfigureBean.getMsg());
            }
        }
    }

    @Override
    public void showLoading() {

    }

    /**
     * Failures are ignored with no tip, so a failed configure request leaves helpUrl and aboutUrl
     * null.
     */
    @Override
    public void onFailed(String error) {

    }

    @Override
    public void hideLoading() {

    }
}
