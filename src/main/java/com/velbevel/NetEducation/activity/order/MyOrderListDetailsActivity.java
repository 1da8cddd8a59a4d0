/*
 * Shows one course order and acts on it. onResume asks orderdetail for the order of extra "id",
 * and onSuccess decodes the reply into orderDetail, fills the views and picks the buttons from the
 * order's state. 去支付 hands the order number to PayOrderActivity. 取消订单 and 删除订单 first confirm in a
 * ConfirmDialog and then send orderoperate with "cancel" or "del". onSuccess tells the detail
 * reply from the operate reply by bean class.
 */
package com.velbevel.NetEducation.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.velbevel.NetEducation.adapter.MyCourseListAdapter;
import com.velbevel.NetEducation.base.BaseActivty;
import com.velbevel.NetEducation.dialog.ConfirmDialog;
import com.velbevel.NetEducation.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.myretrofit.bean.OrderDetailBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.utils.M;
import com.velbevel.NetEducation.utils.OpenUtil;
import com.velbevel.NetEducation.utils.ToolUtil;
import com.google.gson.Gson;
import com.seition.cloud.pro.guxiao.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单详情 of a course order (opened with the order id as extra "id"): an unpaid order offers 去支付
 * and 取消订单, a paid or cancelled one 删除订单.
 */
public class MyOrderListDetailsActivity extends BaseActivty implements BaseView, View.OnClickListener {

    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * Set by each detail reply; the pay click reads its order number from here.
     */
    private OrderDetailBean.OrderDetail orderDetail;

    @Override
    protected String getContent() {
        return "订单详情";
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_myorderdetails;
    }

    @Override
    protected void initView() {
        findViewById(R.id.click_cancel).setOnClickListener(this);
        findViewById(R.id.click_delete).setOnClickListener(this);
        findViewById(R.id.click_pay).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on each return, so an order paid in PayOrderActivity shows as paid.
        Map<String, Object> map = new HashMap<>();
        map.put("id", getIntent().getStringExtra("id"));
        myPresenter.orderdetail(map);
    }

    //订单操作接口
    public void OrderOperate(String id, String act) {
        // operate is "cancel" or "del" as chosen in onClick; the reply lands in onSuccess's
        // BaseBean branch, which closes the screen on 200.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("operate", act);
        myPresenter.orderoperate(map);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.click_pay:
                Intent intent = new Intent(this, PayOrderActivity.class);
                // Only the order number is passed; PayOrderActivity asks join/info for the order
                // by it.
                intent.putExtra("order_sn", orderDetail.order_sn);
                startActivity(intent);
                break;
            case R.id.click_cancel:
            case R.id.click_delete:
                // One branch serves both buttons; act picks the operate value and the confirm
                // text, e.g. click_delete gives "del" and 确认删除订单.
                final String act = v.getId() == R.id.click_cancel ? "cancel" : "del";
                ConfirmDialog confirmDialog = new ConfirmDialog(this, R.style.CustomDialog);
                confirmDialog.setContent(act.equals("cancel") ? "确认取消订单" : "确认删除订单");
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View view) {
                        // Sends the same "id" extra the detail was loaded with, and only after the
                        // user confirms.
                        OrderOperate(getIntent().getStringExtra("id"), act);
                    }
                });
                confirmDialog.show();
                break;
        }
    }

    @Override
    public void onSuccess(Object info) {
        // The detail reply is told apart by its class and handled before the generic BaseBean
        // branch.
        if (info instanceof OrderDetailBean) {
            OrderDetailBean data = (OrderDetailBean) info;
            if (data.getCode().equals("200")) {
                try {
                    // The payload arrives encoded; if decoding or parsing throws, the method
                    // returns and the views keep their earlier content.
                    String decode = M.getDecodeData("YOUR_DECODE_KEY", data.getData());
                    orderDetail = new Gson().fromJson(decode, OrderDetailBean.OrderDetail.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                ((TextView) findViewById(R.id.tv_state)).setText(orderDetail.state_text);
                ((TextView) findViewById(R.id.tv_title)).setText(orderDetail.title);
                ((TextView) findViewById(R.id.tv_text1)).setText(MyCourseListAdapter.typeName(orderDetail.type));
                ((TextView) findViewById(R.id.tv_right)).setText("¥" + orderDetail.price);
                ((TextView) findViewById(R.id.tv_order_sn)).setText("订单号：" + orderDetail.order_sn);
                ((TextView) findViewById(R.id.tv_ctime)).setText("下单时间：" + orderDetail.ctime);
                ((TextView) findViewById(R.id.tv_coupon)).setText("优惠：- ¥" + orderDetail.coupon);
                ((TextView) findViewById(R.id.tv_money)).setText("实付：¥" + orderDetail.money);
                Glide.with(mContext).load(orderDetail.imgUrl).into((ImageView) findViewById(R.id.iv_img));
                // State "0" is unpaid: it shows 去支付 and 取消订单; any other state, paid or cancelled,
                // shows only 删除订单.
                boolean unpaid = "0".equals(orderDetail.state);
                findViewById(R.id.click_pay).setVisibility(unpaid ? View.VISIBLE : View.GONE);
                findViewById(R.id.click_cancel).setVisibility(unpaid ? View.VISIBLE : View.GONE);
                findViewById(R.id.click_delete).setVisibility(unpaid ? View.GONE : View.VISIBLE);
            } else if (data.getCode().equals("999")) {
                // Code 999 opens login rather than showing a message.
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            } else {
                ToolUtil.showTip(data.getMsg());
            }
        } else if (info instanceof BaseBean) {
            // The reply of 取消 or 删除: the message is shown and the screen closes.
            BaseBean data = (BaseBean) info;
            if (data.getCode().equals("200")) {
                ToolUtil.showTip(data.getMsg());
                finish();
            } else if (data.getCode().equals("999")) {
                OpenUtil.openLoginActivity(this, LoginActivity.class);
            } else {
                ToolUtil.showTip(data.getMsg());
            }
        }
    }

    /**
     * Left empty: a network failure gives no tip and leaves the last loaded detail on screen.
     */
    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
