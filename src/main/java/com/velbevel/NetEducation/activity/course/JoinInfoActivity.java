/*
 * Takes an order from creation to payment in steps. initData sends orderParams to join/info, and
 * onSuccess decodes the reply into joinInfo, fills the summary and then asks for the balance. The
 * 支付 click sends joinInfo's order number to the Alipay, WeChat or balance request of the ticked
 * row. Every presenter reply comes back to the one onSuccess, which first checks the code (999
 * opens login, anything but 200 shows the message) and then tells the replies apart by bean class.
 * Picking a coupon re-sends join/info with the order number and coupon id, so the whole summary is
 * redrawn from the new reply.
 */
package com.velbevel.NetEducation.activity.course;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velbevel.NetEducation.Constant;
import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.velbevel.NetEducation.activity.personalcenter.SetPayPwdActivity;
import com.velbevel.NetEducation.activity.web.MyWebViewActivity;
import com.velbevel.NetEducation.base.BaseActivty;
import com.velbevel.NetEducation.dialog.SercurityDialog;
import com.velbevel.NetEducation.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.myretrofit.bean.JoinBalaceBean;
import com.velbevel.NetEducation.myretrofit.bean.JoinInfoBean;
import com.velbevel.NetEducation.myretrofit.bean.ShopAlipayBean;
import com.velbevel.NetEducation.myretrofit.bean.ShopWxpayBean;
import com.velbevel.NetEducation.myretrofit.bean.UserBalanceBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.utils.EmptyUtil;
import com.velbevel.NetEducation.utils.M;
import com.velbevel.NetEducation.utils.OpenUtil;
import com.velbevel.NetEducation.utils.SharedPreferencesUtil;
import com.velbevel.NetEducation.utils.ToolUtil;
import com.velbevel.NetEducation.widght.ImageViewRoundOval;
import com.seition.cloud.pro.guxiao.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Buying a course (extra "courseId") or one of its sections (and "sectionId"): the server makes the
 * order, which is then paid by Alipay, WeChat or the balance; a free course is joined at once. The
 * bound views are public because PayOrderActivity, in another package, binds them too.
 */
public class JoinInfoActivity extends BaseActivty implements BaseView {
    @BindView(R.id.iv_classimg)
    public ImageViewRoundOval iv_classimg;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_classtype)
    public TextView tv_classtype;
    @BindView(R.id.tv_price)
    public TextView tv_price;
    @BindView(R.id.tv_totalprice)
    public TextView tv_totalprice;
    @BindView(R.id.tv_couponsnum)
    public TextView tv_couponsnum;
    @BindView(R.id.tv_couponsnum1)
    public TextView tv_couponsnum1;
    /**
     * Each pay method is a row layout holding its own CheckBox; clicks land on the row, and check
     * then ticks that row's box and clears the other three.
     */
    @BindView(R.id.zhifubaoly)
    public LinearLayout zhifubaoly;
    @BindView(R.id.zhifubao)
    public CheckBox zhifubao;
    @BindView(R.id.weixinly)
    public LinearLayout weixinly;
    @BindView(R.id.weixin)
    public CheckBox weixin;
    @BindView(R.id.yuely)
    public LinearLayout yuely;
    @BindView(R.id.keyongyue)
    public TextView keyongyue;
    @BindView(R.id.yue)
    public CheckBox yue;
    @BindView(R.id.h5ly)
    public LinearLayout h5ly;
    @BindView(R.id.h5)
    public CheckBox h5;
    /**
     * Shows the same list price as tv_price, next to the coupon amount in tv_preferential.
     */
    @BindView(R.id.tv_markprice)
    public TextView tv_markprice;
    @BindView(R.id.tv_preferential)
    public TextView tv_preferential;

    /**
     * Every request sent through it answers on this activity's onSuccess or onFailed, so all reply
     * kinds meet in one place.
     */
    protected MyPresenter myPresenter = new MyPresenter(this);
    /**
     * Null until the first join/info reply, and replaced by each later one (after a coupon
     * choice); the coupon and pay clicks check it before use.
     */
    private JoinInfoBean.JoinInfo joinInfo;
    /**
     * Tags the Message the Alipay thread posts, so handleMessage reads only results it sent
     * itself.
     */
    private final static int SDK_PAY_FLAG = 1;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_joininfo;
    }

    @Override
    protected String getContent() {
        return "确认订单";
    }

    @Override
    protected void initData() {
        // The first request; its reply in onSuccess triggers the balance request, so nothing else
        // loads before it answers.
        myPresenter.joininfo(orderParams());
    }

    /** What join/info makes or finds the order from. */
    protected Map<String, Object> orderParams() {
        Map<String, Object> params = new HashMap<>();
        // Both keys always go in; getStringExtra gives null for a missing extra, so a whole-course
        // purchase sends a null sectionId.
        params.put("courseId", getIntent().getStringExtra("courseId"));
        params.put("sectionId", getIntent().getStringExtra("sectionId"));
        return params;
    }

    @OnClick({R.id.zhifubaoly, R.id.weixinly, R.id.yuely, R.id.h5ly, R.id.click_coupons, R.id.click_pay, R.id.click_agreement, R.id.titleLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zhifubaoly:
                check(zhifubao);
                break;
            case R.id.weixinly:
                check(weixin);
                break;
            case R.id.yuely:
                check(yue);
                break;
            case R.id.h5ly:
                check(h5);
                break;
            case R.id.click_coupons:
                // Without a loaded order, or with an empty coupon list, only a tip shows and no
                // dialog opens.
                if (joinInfo == null || joinInfo.coupons.isEmpty()) {
                    ToolUtil.showTip("暂无可用优惠券");
                } else {
                    chooseCoupon();
                }
                break;
            case R.id.click_pay:
                // Before join/info answers there is no order number to pay, so the click is
                // ignored.
                if (joinInfo == null) {
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                // Only the order number identifies what is paid (the balance path adds the pay
                // password); the amount comes from the server's order, not from the screen.
                map.put("order_sn", joinInfo.joinInfo.order_sn);
                // The boxes are tested in this order, and check keeps one ticked, so at most one
                // pay request goes out; with none of the first three ticked the tip asks for a
                // method.
                if (zhifubao.isChecked()) {
                    myPresenter.joinalipay(map);
                } else if (weixin.isChecked()) {
                    myPresenter.joinwxpay(map);
                } else if (yue.isChecked()) {
                    payByBalance(map);
                } else {
                    ToolUtil.showTip("请选择支付方式");
                }
                break;
            case R.id.click_agreement:
            case R.id.click_xieyi:
                Intent intent = new Intent(mContext, MyWebViewActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", Constant.Base_Url + "/yhxy.html");
                startActivity(intent);
                break;
            case R.id.titleLeft:
                finish();
                break;
        }
    }

    /** Lets the user pick one of the order's coupons; the server takes it off the order. */
    private void chooseCoupon() {
        // The names keep the list's order, so the dialog's index which maps straight back to the
        // same coupon below.
        String[] names = new String[joinInfo.coupons.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = joinInfo.coupons.get(i).name;
        }
        new AlertDialog.Builder(mContext).setTitle("选择优惠券").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Map<String, Object> params = new HashMap<>();
                // Sending the order number with the coupon id makes join/info rework this same
                // order, and its JoinInfoBean reply redraws prices and the coupon line in
                // onSuccess.
                params.put("order_sn", joinInfo.joinInfo.order_sn);
                params.put("couponId", joinInfo.coupons.get(which).id);
                myPresenter.joininfo(params);
            }
        }).show();
    }

    /** Asks for the pay password (or to set one first) and pays the order from the balance. */
    private void payByBalance(final Map<String, Object> map) {
        // A stored isSetPayPwd of "1" means a pay password exists; otherwise the user is sent to
        // set one and has to tap 支付 again afterwards.
        if (!"1".equals(SharedPreferencesUtil.getData("isSetPayPwd", ""))) {
            OpenUtil.openActivity(this, SetPayPwdActivity.class);
            return;
        }
        // The password is handed over only once input is complete; it is added to the same map,
        // which already holds order_sn, before joinbalace is sent.
        SercurityDialog sercurityDialog = new SercurityDialog(this);
        sercurityDialog.setOnInputCompleteListener(new SercurityDialog.InputCompleteListener() {
            @Override
            public void inputComplete(String msg) {
                map.put("paypwd", msg);
                myPresenter.joinbalace(map);
            }
        });
        sercurityDialog.show();
    }

    /** Checks one pay row's box and clears the others. */
    private void check(CheckBox box) {
        // Compares by identity: check(weixin) leaves weixin ticked and zhifubao, yue and h5
        // cleared.
        for (CheckBox b : new CheckBox[]{zhifubao, weixin, yue, h5}) {
            b.setChecked(b == box);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onFailed(String error) {
        // A fixed timeout tip is shown whatever the error text is, and the screen stays as it was.
        ToolUtil.showTip("网络链接超时");
    }

    @Override
    public void onSuccess(Object o) {
        // The cast assumes every reply is a BaseBean; the code checks come before any
        // bean-specific handling.
        BaseBean bean = (BaseBean) o;
        if (bean.getCode().equals("999")) {
            OpenUtil.openLoginActivity(this, LoginActivity.class);
            return;
        } else if (!bean.getCode().equals("200")) {
            ToolUtil.showTip(bean.getMsg());
            // A failed join/info leaves no order to show or pay, so the screen closes; a failed
            // payment or balance reply keeps it open for another try.
            if (o instanceof JoinInfoBean) {
                finish();
            }
            return;
        }
        String data;
        try {
            // The payload arrives encoded and is decoded before parsing; if decoding throws, the
            // reply is dropped and nothing on screen changes.
            data = M.getDecodeData("YOUR_DECODE_KEY", bean.getData());
            Log.e("返回参数", data);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (o instanceof JoinInfoBean) {
            // Replaces any earlier order, so after a coupon choice the pay click uses the reworked
            // order.
            joinInfo = new Gson().fromJson(data, JoinInfoBean.JoinInfo.class);
            if (joinInfo.joinInfo.state.equals("1")) {
                // A free course is joined as soon as its order is made.
                Intent intent = new Intent(this, PaySuccessActivity1.class);
                // PaySuccessActivity1 gets the whole JoinInfo under the key "joinBalace", unlike
                // the balance path, which passes a JoinBalace.
                intent.putExtra("joinBalace", joinInfo);
                startActivity(intent);
                finish();
                return;
            }
            // Rounds the course image with a radius of 15 before Glide loads into it.
            iv_classimg.setType(ImageViewRoundOval.TYPE_ROUND);
            iv_classimg.setRoundRadius(15);
            Glide.with(mContext).load(joinInfo.courseInfo.imgUrl).into(iv_classimg);
            tv_title.setText(joinInfo.courseInfo.title);
            // Type "1", "2" and "3" map to 点播课, 直播课 and 线下课; any other value leaves the label's
            // text untouched.
            if (joinInfo.courseInfo.type.equals("1")) {
                tv_classtype.setText("点播课");
            } else if (joinInfo.courseInfo.type.equals("2")) {
                tv_classtype.setText("直播课");
            } else if (joinInfo.courseInfo.type.equals("3")) {
                tv_classtype.setText("线下课");
            }
            // No arithmetic happens here: each figure is the server's own string with a ¥ sign
            // added, so money (the total) is shown as sent, not worked out from price minus
            // coupon.
            tv_price.setText("¥" + joinInfo.joinInfo.price);
            tv_markprice.setText("¥" + joinInfo.joinInfo.price);
            tv_preferential.setText("-¥" + joinInfo.joinInfo.coupon);
            tv_totalprice.setText("¥" + joinInfo.joinInfo.money);
            // A non-empty couponId means a coupon is already applied; e.g. a coupon of 20 reads
            // 已减¥20, otherwise 3 coupons read 3张可用 and none reads 暂无可用优惠券.
            if (!EmptyUtil.isEmpty(joinInfo.joinInfo.couponId)) {
                tv_couponsnum.setText("已减¥" + joinInfo.joinInfo.coupon);
            } else {
                tv_couponsnum.setText(joinInfo.coupons.isEmpty() ? "暂无可用优惠券" : joinInfo.coupons.size() + "张可用");
            }
            // Asked again after every join/info reply, including each one that follows a coupon
            // choice.
            myPresenter.userbalance(new HashMap<String, Object>());
        } else if (o instanceof JoinBalaceBean) {
            // A paid balance order goes straight to PaySuccessActivity with the parsed JoinBalace,
            // and this screen closes.
            Intent intent = new Intent(this, PaySuccessActivity.class);
            intent.putExtra("joinBalace", new Gson().fromJson(data, JoinBalaceBean.JoinBalace.class));
            startActivity(intent);
            finish();
        } else if (o instanceof UserBalanceBean) {
            // The balance only labels the 余额 row; it plays no part in choosing the method.
            keyongyue.setText("(可用余额：¥" + new Gson().fromJson(data, UserBalanceBean.UserBalance.class).balance + ")");
        } else if (o instanceof ShopAlipayBean) {
            // alipay.alipay is the order string the server signed, passed to PayTask unchanged.
            final ShopAlipayBean.ShopAlipay alipay = new Gson().fromJson(data, ShopAlipayBean.ShopAlipay.class);
            // The Handler is bound to the thread that runs onSuccess, so the tip and finish run
            // there and not on the payment thread.
            final Handler mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == SDK_PAY_FLAG) {
                        @SuppressWarnings("unchecked")
                        Map<String, String> result = (Map<String, String>) msg.obj;
                        // resultStatus 9000 is paid; the server learns it from Alipay itself.
                        if (TextUtils.equals(result.get("resultStatus"), "9000")) {
                            ToolUtil.showTip("支付成功");
                            // Only resultStatus 9000 closes the screen; any other status keeps it
                            // open so the user can pay again.
                            finish();
                        } else {
                            ToolUtil.showTip("支付失败");
                        }
                    }
                }
            };
            // payV2 blocks until the Alipay flow ends, so it runs on its own thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The second argument asks the Alipay SDK to show its own loading view while
                    // the payment runs.
                    Map<String, String> result = new PayTask(JoinInfoActivity.this).payV2(alipay.alipay, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            }).start();
        } else if (o instanceof ShopWxpayBean) {
            // Each field of the server's reply is copied into the PayReq unchanged; the signature
            // covers them, so none is edited here.
            ShopWxpayBean.JoinWxpay wxpay = new Gson().fromJson(data, ShopWxpayBean.JoinWxpay.class);
            IWXAPI api = WXAPIFactory.createWXAPI(this, null);
            // The app is registered with the appid from the reply before sendReq.
            api.registerApp(wxpay.appid);
            PayReq req = new PayReq();
            req.appId = wxpay.appid;
            req.partnerId = wxpay.partnerid;
            req.prepayId = wxpay.prepayid;
            req.packageValue = wxpay.packagevalue;
            req.nonceStr = wxpay.noncestr;
            req.timeStamp = wxpay.timestamp;
            req.sign = wxpay.sign;
            // With no WeChat installed the SDK sends nothing and the order stays unpaid.
            api.sendReq(req);
        }
    }
}
