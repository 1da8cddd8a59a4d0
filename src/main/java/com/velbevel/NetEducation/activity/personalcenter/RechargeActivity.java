/*
 * Lets the user pick a recharge amount from a grid and pay it by WeChat or Alipay. initData asks
 * for the amount list. onSuccess tells the replies apart by class: the Alipay bean starts PayTask
 * on a worker thread, the WeChat bean becomes a PayReq sent through the WeChat SDK, and any other
 * bean is read as the config, a JSON list of maps whose "money" values fill amounts. selected
 * holds the tapped grid index and is shared by the grid click, the recharge button and
 * AmountAdapter, which colours the chosen cell.
 */
package com.velbevel.NetEducation.activity.personalcenter;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seition.cloud.pro.guxiao.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velbevel.NetEducation.Constant;
import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.velbevel.NetEducation.base.BaseActivty;
import com.velbevel.NetEducation.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.myretrofit.bean.ShopAlipayBean;
import com.velbevel.NetEducation.myretrofit.bean.ShopWxpayBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.utils.M;
import com.velbevel.NetEducation.utils.OpenUtil;
import com.velbevel.NetEducation.utils.ToolUtil;
import com.velbevel.NetEducation.widght.NoScrollGridView;
import com.velbevel.NetEducation.widght.NoScrollWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 充值: the amounts the server offers in gv_config, the explanation page in web, and paying the chosen
 * amount by Alipay (PayTask) or WeChat. The balance grows when the payment provider tells the server.
 */
public class RechargeActivity extends BaseActivty implements BaseView {
    @BindView(R.id.gv_config)
    NoScrollGridView gv_config;
    @BindView(R.id.web)
    NoScrollWebView web;

    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * Amount strings from the config reply, in server order; grid positions index straight into
     * this list.
     */
    private List<String> amounts = new ArrayList<>();
    /**
     * Index of the chosen amount, -1 until a cell is tapped; onViewClicked sends no payment while
     * it is -1.
     */
    private int selected = -1;
    private AmountAdapter adapter = new AmountAdapter();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected String getContent() {
        return "充值";
    }

    @Override
    protected void initView() {
        gv_config.setAdapter(adapter);
        gv_config.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Redrawing the grid moves the blue background to the tapped cell.
                selected = position;
                adapter.notifyDataSetChanged();
            }
        });
        // With a WebViewClient set, links load inside this WebView rather than in a browser.
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(Constant.Base_Url + "/recharge.html");
    }

    @Override
    protected void initData() {
        myPresenter.userrechargeConfig(new HashMap<String, Object>());
    }

    @OnClick({R.id.click_recharge})
    public void onViewClicked(View view) {
        // With no amount chosen, only a tip is shown and no request is sent.
        if (selected < 0) {
            ToolUtil.showTip("请选择充值金额");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The amount goes out as the config string, e.g. tapping the second cell of ["10","50"]
        // sends money "50".
        map.put("money", amounts.get(selected));
        // WeChat when rb_wxpay is checked; in every other state, including nothing checked, Alipay
        // is used.
        if (((RadioButton) findViewById(R.id.rb_wxpay)).isChecked()) {
            myPresenter.userrechargeWxpay(map);
        } else {
            myPresenter.userrechargeAlipay(map);
        }
    }

    @Override
    public void onSuccess(Object o) {
        BaseBean bean = (BaseBean) o;
        // Code 999 is checked first and opens login before anything is decoded.
        if (bean.getCode().equals("999")) {
            OpenUtil.openLoginActivity(this, LoginActivity.class);
            return;
        }
        if (!bean.getCode().equals("200")) {
            ToolUtil.showTip(bean.getMsg());
            return;
        }
        try {
            String data = M.getDecodeData("YOUR_DECODE_KEY", bean.getData());
            // The reply's class shows which request it answers; anything other than the two pay
            // beans is taken as the amount config.
            if (o instanceof ShopAlipayBean) {
                payByAlipay(new Gson().fromJson(data, ShopAlipayBean.ShopAlipay.class).alipay);
            } else if (o instanceof ShopWxpayBean) {
                payByWechat(new Gson().fromJson(data, ShopWxpayBean.JoinWxpay.class));
            } else {
                List<Map<String, String>> config = new Gson().fromJson(data, new TypeToken<List<Map<String, String>>>() {
                }.getType());
                // The amount list is rebuilt from scratch on each config reply.
                amounts.clear();
                for (Map<String, String> item : config) {
                    amounts.add(item.get("money"));
                }
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Decode or parse failures are only logged; no tip is shown.
            e.printStackTrace();
        }
    }

    /** PayTask blocks until Alipay's flow ends, so it runs on its own thread. */
    private void payByAlipay(final String orderInfo) {
        new Thread() {
            @Override
            public void run() {
                // payV2 with true shows Alipay's loading view; its result map is read back on the
                // UI thread.
                final Map<String, String> result = new PayTask(RechargeActivity.this).payV2(orderInfo, true);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only resultStatus "9000" counts as success and closes the screen; any
                        // other status shows 支付失败.
                        if ("9000".equals(result.get("resultStatus"))) {
                            ToolUtil.showTip("充值成功");
                            finish();
                        } else {
                            ToolUtil.showTip("支付失败");
                        }
                    }
                });
            }
        }.start();
    }

    private void payByWechat(ShopWxpayBean.JoinWxpay pay) {
        // Created without an app id; registerApp then uses the appid from the server reply.
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(pay.appid);
        // Without WeChat installed, only a tip is shown and no request is sent.
        if (!api.isWXAppInstalled()) {
            ToolUtil.showTip("请先安装微信");
            return;
        }
        // Every PayReq field, sign included, is copied from the server reply; nothing is computed
        // on the client.
        PayReq req = new PayReq();
        req.appId = pay.appid;
        req.partnerId = pay.partnerid;
        req.prepayId = pay.prepayid;
        req.packageValue = pay.packagevalue;
        req.nonceStr = pay.noncestr;
        req.timeStamp = pay.timestamp;
        req.sign = pay.sign;
        // sendReq only hands the request to WeChat; the payment outcome does not come back through
        // this method.
        api.sendReq(req);
    }

    @Override
    public void onFailed(String msg) {
        // Network failures show their error text as a tip.
        ToolUtil.showTip(msg);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /** The amounts, the chosen one marked. */
    private class AmountAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return amounts.size();
        }

        @Override
        public Object getItem(int position) {
            return amounts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when given; the cast needs item_rechargeconfig's root to be a
            // TextView.
            TextView tv = (TextView) (convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.item_rechargeconfig, parent, false));
            // e.g. the amount "50" shows as "50元".
            tv.setText(amounts.get(position) + "元");
            // Only the cell at selected gets the blue background; a reused view is always reset to
            // grey otherwise.
            tv.setBackgroundResource(position == selected ? R.drawable.shape_rect_blue_bg_5 : R.drawable.shape_rect_grey_bg_5);
            return tv;
        }
    }
}
