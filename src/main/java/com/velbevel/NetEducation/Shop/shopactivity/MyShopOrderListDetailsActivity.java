/*
 * Shows one shop order's details and lets the user act on it. initData sends the "id" extra of the
 * launching intent to the presenter, and onSuccess takes the ShopOrderInfoBean reply: it passes
 * the reply's data string through M.getDecodeData and parses the result with Gson. It then fills
 * the text views and goods list, and decides which optional rows and action buttons are visible.
 * Each action button either opens a ConfirmDialog whose confirm listener sends a presenter request
 * with the same order id, or starts another activity. A reply that is a BaseBean but not a
 * ShopOrderInfoBean closes the screen on code "200", and code "999" in either kind of reply opens
 * LoginActivity.
 */
package com.velbevel.NetEducation.Shop.shopactivity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velbevel.NetEducation.Shop.shopadapter.ShopOrderDetailsGoodsListAdapter;
import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.velbevel.NetEducation.activity.order.MyOrderListDetailsActivity;
import com.velbevel.NetEducation.base.BaseActivty;
import com.velbevel.NetEducation.dialog.ConfirmDialog;
import com.velbevel.NetEducation.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.myretrofit.bean.OrderDetailBean;
import com.velbevel.NetEducation.myretrofit.bean.ShopOrderInfoBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.utils.EmptyUtil;
import com.velbevel.NetEducation.utils.M;
import com.velbevel.NetEducation.utils.OpenUtil;
import com.velbevel.NetEducation.utils.ToolUtil;
import com.velbevel.NetEducation.widght.NoScrollListView;
import com.google.gson.Gson;
import com.seition.cloud.pro.guxiao.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//订单详情
public class MyShopOrderListDetailsActivity   extends BaseActivty implements BaseView {

    @BindView(R.id.iv_state)
    ImageView iv_state;
    @BindView(R.id.tv_status_text)
    TextView tv_status_text;
    @BindView(R.id.tv_status_desc)
    TextView tv_status_desc;
    @BindView(R.id.tv_new_status_time)
    TextView tv_new_status_time;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_adress)
    TextView tv_adress;
    @BindView(R.id.tv_order_sn)
    TextView tv_order_sn;
    @BindView(R.id.tv_pay_name)
    TextView tv_pay_name;
    @BindView(R.id.tv_pay_status)
    TextView tv_pay_status;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.tv_pay_time)
    TextView tv_pay_time;
    @BindView(R.id.tv_shipping_time)
    TextView tv_shipping_time;
    @BindView(R.id.tv_confirm_time)
    TextView tv_confirm_time;
    @BindView(R.id.tv_cancel_time)
    TextView tv_cancel_time;
    /**
     * The LinearLayout fields ending in ly are the optional rows that onSuccess hides and then
     * shows again; the TextView fields next to them hold each row's value.
     */
    @BindView(R.id.paynamely)
    LinearLayout paynamely;
    @BindView(R.id.paystatusly)
    LinearLayout paystatusly;
    @BindView(R.id.createtimely)
    LinearLayout createtimely;
    @BindView(R.id.paytimely)
    LinearLayout paytimely;
    @BindView(R.id.shippingtimely)
    LinearLayout shippingtimely;
    @BindView(R.id.confirmtimely)
    LinearLayout confirmtimely;
    @BindView(R.id.canceltimely)
    LinearLayout canceltimely;
    @BindView(R.id.usernotely)
    LinearLayout usernotely;
    @BindView(R.id.tv_user_note)
    TextView tv_user_note;
    @BindView(R.id.click_cancel)
    TextView click_cancel;
    @BindView(R.id.click_applywithdraw)
    TextView click_applywithdraw;
    @BindView(R.id.click_delete)
    TextView click_delete;
    @BindView(R.id.click_pay)
    TextView click_pay;
    @BindView(R.id.click_confirmgoods)
    TextView click_confirmgoods;
    @BindView(R.id.click_evaluate)
    TextView click_evaluate;
    @BindView(R.id.click_cancelapply)
    TextView click_cancelapply;
    /**
     * The presenter is given this activity as its BaseView; the replies to its requests are
     * handled in onSuccess.
     */
    private MyPresenter myPresenter = new MyPresenter(this);
    private ShopOrderDetailsGoodsListAdapter shopOrderDetailsGoodsListAdapter;
    @BindView(R.id.lv_goodsinfo)
    NoScrollListView lv_goodsinfo;

    @BindView(R.id.tv_totalmoney)
    TextView tv_totalmoney;
    @BindView(R.id.tv_freight)
    TextView tv_freight;
    @BindView(R.id.tv_coupon_price)
    TextView tv_coupon_price;
    @BindView(R.id.tv_credit_price)
    TextView tv_credit_price;
    @BindView(R.id.tv_order_amount)
    TextView tv_order_amount;
    /**
     * Holds the goods from the last successful load so that the evaluate button can pass them on.
     * It is null until then, so evaluating before a load sends a null extra.
     */
    private List<ShopOrderInfoBean.ShopOrderGoodsBean> shopOrderGoodsBeans;
    /**
     * A new dialog replaces this one on every button click; the field only ever holds the latest
     * dialog.
     */
    private  ConfirmDialog confirmDialog;

    @Override
    protected String getContent() {
        return "订单详情";
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_myshoporderlistdeatils;
    }

    /**
     * Requests the details once. If the intent has no "id" extra, getStringExtra returns null and
     * null is sent under order_id.
     */
    @Override
    protected void initData() {
        super.initData();
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", getIntent().getStringExtra("id"));
        myPresenter.shoporderInfo(map);
    }

    /**
     * Both loading hooks are empty, so no progress indicator appears while requests run.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    //订单操作接口
    public void OrderOperate(String id, String act) {
        // Puts the caller's id and operation name under id and operate and passes them to
        // myPresenter.orderoperate. Unlike the dialog actions, it uses the argument and not the
        // intent extra.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("operate", act);
        myPresenter.orderoperate(map);
    }

    /**
     * Chooses a branch by the reply's type. The ShopOrderInfoBean test runs first, so a reply of
     * that type is handled there even if it is also a BaseBean.
     */
    @Override
    public void onSuccess(Object info) {
        if (info instanceof ShopOrderInfoBean) {
            // Codes are compared as strings. "200" renders the order; otherwise the code and
            // message are read in the else branch.
            if (((ShopOrderInfoBean)info).getCode().equals("200")) {
                // Any exception from decoding, parsing or filling views is caught below. Views set
                // before the throw keep their new state, and every line after the throw is
                // skipped.
                try {
                    // The result is logged and then parsed into ShopOrderInfo.
                    String decode = M.getDecodeData("YOUR_DECODE_KEY",((ShopOrderInfoBean)info).getData());
                    Log.e("返回数据",decode);

                    // Every optional row and every action button but click_cancelapply is hidden
                    // first. The flags below then decide what reappears.
                    ShopOrderInfoBean.ShopOrderInfo shopOrderInfo = new Gson().fromJson(decode, ShopOrderInfoBean.ShopOrderInfo.class);
                    //是否显示-----------------------------------
                    //支付方式
                    paynamely.setVisibility(View.GONE);
                    //支付状态
                    paystatusly.setVisibility(View.GONE);
                    //创建时间
                    createtimely.setVisibility(View.GONE);
                    //支付时间
                    paytimely.setVisibility(View.GONE);
                    //发货时间
                    shippingtimely.setVisibility(View.GONE);
                    //收货时间
                    confirmtimely.setVisibility(View.GONE);
                    //订单取消时间
                    canceltimely.setVisibility(View.GONE);
                    //用户留言
                    usernotely.setVisibility(View.GONE);
                    //取消
                    click_cancel.setVisibility(View.GONE);
                    //申请退款
                    click_applywithdraw.setVisibility(View.GONE);
                    //删除
                    click_delete.setVisibility(View.GONE);
                    //支付
                    click_pay.setVisibility(View.GONE);
                    //确认收货
                    click_confirmgoods.setVisibility(View.GONE);
                    //去评价
                    click_evaluate.setVisibility(View.GONE);

                    // The same list backs the adapter and is kept for the evaluate action.
                    shopOrderGoodsBeans = shopOrderInfo.shop_order_goods;
                    //商品列表
                    shopOrderDetailsGoodsListAdapter = new ShopOrderDetailsGoodsListAdapter(shopOrderInfo.shop_order_goods, this);
                    // A new adapter replaces any earlier one on each successful load.
                    lv_goodsinfo.setAdapter(shopOrderDetailsGoodsListAdapter);
                     //订单状态
                    tv_status_text.setText(shopOrderInfo.OrderStatusDetail.status_text);
                    // OrderStatusDetail must be non-null. If it is null, the access throws and the
                    // catch skips all the lines below.
                    tv_status_desc.setText(shopOrderInfo.OrderStatusDetail.status_desc);
                    tv_new_status_time.setText(shopOrderInfo.OrderStatusDetail.new_status_time);

                    tv_order_sn.setText(shopOrderInfo.order_sn);
                    tv_name.setText(shopOrderInfo.consignee);
                    tv_phone.setText(shopOrderInfo.mobile);
                    // The address parts are joined with no separator, in the order province, city,
                    // district, twon, address.
                    tv_adress.setText(shopOrderInfo.province + shopOrderInfo.city + shopOrderInfo.district +shopOrderInfo.twon+ shopOrderInfo.address);
                    // The count comes from the goods list size. For example, three goods with
                    // total_amount "120.00" show 共3件商品 小计：120.00元.
                    tv_totalmoney.setText("共"+shopOrderInfo.shop_order_goods.size()+"件商品 小计："+shopOrderInfo.total_amount+"元");
                    // Freight is shown as received. Coupon and credit get a "- ¥" prefix and the
                    // payable amount a "¥" prefix, so a coupon_price of "5" shows as - ¥5.
                    tv_freight.setText(shopOrderInfo.shipping_price);
                    tv_coupon_price.setText("- ¥"+shopOrderInfo.coupon_price);
                    tv_credit_price.setText("- ¥"+shopOrderInfo.credit_price);
                    tv_order_amount.setText("¥"+shopOrderInfo.order_amount);
                    // Each button flag shows its button only for the exact string "1"; any other
                    // value hides it. Because equals is called on the flag, a null flag throws and
                    // stops the rest of the fill.
                    if (shopOrderInfo.CancelBtn.equals("1")) {
                        click_cancel.setVisibility(View.VISIBLE);
                    } else {
                        click_cancel.setVisibility(View.GONE);
                    }
                    //支付
                    if (shopOrderInfo.PayBtn.equals("1")) {
                        click_pay.setVisibility(View.VISIBLE);

                    } else {
                        click_pay.setVisibility(View.GONE);

                    }
                    //确认收货
                    if (shopOrderInfo.ReceiveBtn.equals("1")) {
                        click_confirmgoods.setVisibility(View.VISIBLE);
                    } else {
                        click_confirmgoods.setVisibility(View.GONE);
                    }
                    //申请退款
                    if (shopOrderInfo.ReturnBtn.equals("1")) {
                        click_applywithdraw.setVisibility(View.VISIBLE);
                    } else {
                        click_applywithdraw.setVisibility(View.GONE);
                    }
                    //去点评
                    if (shopOrderInfo.CommentBtn.equals("1")) {
                        click_evaluate.setVisibility(View.VISIBLE);
                    } else {
                        click_evaluate.setVisibility(View.GONE);
                    }
                    //取消申请退款
                    if (shopOrderInfo.CancelReturnBtn.equals("1")) {
                        click_cancelapply.setVisibility(View.VISIBLE);
                    } else {
                        // This else is the only place click_cancelapply gets hidden, since the
                        // reset above leaves that button out.
                        click_cancelapply.setVisibility(View.GONE);
                    }
                    //删除
                    if (shopOrderInfo.DelBtn.equals("1")) {
                        click_delete.setVisibility(View.VISIBLE);
                    } else {
                        click_delete.setVisibility(View.GONE);
                    }

                    // Each optional row reappears only when EmptyUtil.isEmpty reports its field as
                    // non-empty. Otherwise it stays hidden from the reset above and keeps its old
                    // text.
                    if (!EmptyUtil.isEmpty(shopOrderInfo.pay_name)){
                        paynamely.setVisibility(View.VISIBLE);
                        tv_pay_name.setText(shopOrderInfo.pay_name);
                    }

                    if (!EmptyUtil.isEmpty(shopOrderInfo.pay_status)){
                        paystatusly.setVisibility(View.VISIBLE);
                        tv_pay_status.setText(shopOrderInfo.pay_status);
                    }

                    if (!EmptyUtil.isEmpty(shopOrderInfo.create_time)){
                        createtimely.setVisibility(View.VISIBLE);
                        tv_create_time.setText(shopOrderInfo.create_time);
                    }

                    if (!EmptyUtil.isEmpty(shopOrderInfo.pay_time)){
                        paytimely.setVisibility(View.VISIBLE);
                        tv_pay_time.setText(shopOrderInfo.pay_time);
                    }

                    if (!EmptyUtil.isEmpty(shopOrderInfo.shipping_time)){
                        shippingtimely.setVisibility(View.VISIBLE);
                        tv_shipping_time.setText(shopOrderInfo.shipping_time);
                    }



                    if (!EmptyUtil.isEmpty(shopOrderInfo.confirm_time)){
                        confirmtimely.setVisibility(View.VISIBLE);
                        tv_confirm_time.setText(shopOrderInfo.confirm_time);
                    }


                    if (!EmptyUtil.isEmpty(shopOrderInfo.cancel_time)){
                        canceltimely.setVisibility(View.VISIBLE);
                        tv_cancel_time.setText(shopOrderInfo.cancel_time);
                    }




                    if (!EmptyUtil.isEmpty(shopOrderInfo.user_note)){
                        usernotely.setVisibility(View.VISIBLE);
                        tv_user_note.setText(shopOrderInfo.user_note);
                    }




                } catch (Exception e) {
                    // The failure is only printed. Nothing is shown to the user, and the screen
                    // keeps what was set before the exception.
                    e.printStackTrace();
                }

            } else {
                // The reply is read as an OrderDetailBean for its code and message: "999" opens
                // LoginActivity, and any other code shows the message as a tip.
                OrderDetailBean data = (OrderDetailBean) info;
                if (data.getCode().equals("999")) {
                    OpenUtil.openActivity(this, LoginActivity.class);
                } else {
                    ToolUtil.showTip(data.getMsg());
                }
            }
        }  else if (info instanceof BaseBean) {
            BaseBean data = (BaseBean) info;
            // For an action reply, "200" shows the message and finishes this activity, so the user
            // goes back instead of seeing refreshed details.
            if (data.getCode().equals("200")) {
                ToolUtil.showTip(data.getMsg());
                finish();
            } else if (data.getCode().equals("999")) {
                // Code "999" opens LoginActivity and leaves this screen open underneath; any other
                // code only shows the message.
                OpenUtil.openActivity(this, LoginActivity.class);
            } else {
                ToolUtil.showTip(data.getMsg());
            }

        }


    }

    /**
     * Empty, so a failed request shows nothing and the screen keeps its last state.
     */
    @Override
    public void onFailed(String msg) {

    }
    /**
     * Only these seven ids are bound to this handler. Cases in the switch for other ids are reached
     * only if one of these views is given that id.
     */
    @OnClick({R.id.click_cancel, R.id.click_applywithdraw, R.id.click_delete, R.id.click_pay, R.id.click_confirmgoods, R.id.click_evaluate, R.id.click_cancelapply})
    public void onViewClicked(View view) {
        // Each dialog case builds a fresh ConfirmDialog and sends its request only from the
        // confirm listener. Until the user confirms, nothing is posted.
        switch (view.getId()) {
            case R.id.click_cancel:
                //取消订单
                 confirmDialog = new ConfirmDialog(MyShopOrderListDetailsActivity.this, R.style.CustomDialog);
                confirmDialog.setContent("确认取消订单");

                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View v) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("order_id", getIntent().getStringExtra("id"));
                        // Each action posts only order_id, which is read again from the intent
                        // when the user confirms.
                        myPresenter.shopcancelOrder(map);
                    }
                });
                // After a successful cancel, the BaseBean branch of onSuccess finishes the
                // activity.
                confirmDialog.show();
                break;
            case R.id.click_cancelapply:
                //取消申请退款
                confirmDialog = new ConfirmDialog(MyShopOrderListDetailsActivity.this, R.style.CustomDialog);
                confirmDialog.setContent("确认取消申请退款");

                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View v) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("order_id", getIntent().getStringExtra("id"));
                        // Sends the same order_id to shopcancelReturnOrder, the request behind the
                        // button shown by the CancelReturnBtn flag.
                        myPresenter.shopcancelReturnOrder(map);
                    }
                });
                confirmDialog.show();
                break;
            case R.id.click_delete:
                confirmDialog = new ConfirmDialog(MyShopOrderListDetailsActivity.this, R.style.CustomDialog);
                confirmDialog.setContent("确认删除订单");

                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View v) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("order_id", getIntent().getStringExtra("id"));
                        // Deleting goes through the same BaseBean path, so a "200" reply closes
                        // this screen.
                        myPresenter.shopdelOrder(map);
                    }
                });
                confirmDialog.show();
                break;
            // click_applyrefund and click_applywithdraw show the same prompt and both call
            // shopreturnOrder with order_id.
            case R.id.click_applyrefund:

                confirmDialog = new ConfirmDialog(MyShopOrderListDetailsActivity.this, R.style.CustomDialog);
                confirmDialog.setContent("是否申请退款");

                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View v) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("order_id", getIntent().getStringExtra("id"));
                        myPresenter.shopreturnOrder(map);
                    }
                });
                confirmDialog.show();


                break;
            case R.id.click_item:
                // Opens MyOrderListDetailsActivity with the same "id" extra.
                // FLAG_ACTIVITY_NEW_TASK lets the start happen outside the current task when the
                // system finds no fitting one.
                Intent intent = new Intent(MyShopOrderListDetailsActivity.this, MyOrderListDetailsActivity.class);
                intent.putExtra("id", getIntent().getStringExtra("id"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.click_applywithdraw:
                confirmDialog = new ConfirmDialog(MyShopOrderListDetailsActivity.this, R.style.CustomDialog);
                confirmDialog.setContent("是否申请退款");

                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View v) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("order_id", getIntent().getStringExtra("id"));
                        // The request matches the click_applyrefund case, so the ReturnBtn flag
                        // alone decides whether a refund can be started here.
                        myPresenter.shopreturnOrder(map);
                    }
                });
                confirmDialog.show();

                break;
            case R.id.click_pay:
                //支付   传值订单Id    传金额
                Intent pay = new Intent(this, ShopSelectPayActivity.class);
                // The pay screen takes its id from the "order_sn" extra and its amount from the
                // "money" extra of the launching intent, not from the loaded order. Either one is
                // null if the caller did not set it.
                pay.putExtra("id", getIntent().getStringExtra("order_sn"));
                pay.putExtra("money",getIntent().getStringExtra("money"));
                startActivity(pay);
                break;
            case R.id.click_confirmgoods:
                //确认收货
                confirmDialog = new ConfirmDialog(MyShopOrderListDetailsActivity.this, R.style.CustomDialog);
                confirmDialog.setContent("确认收货");

                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View v) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("order_id", getIntent().getStringExtra("id"));
                        // Confirming receipt posts order_id to shopreceiveOrder, and a "200" reply
                        // finishes the activity.
                        myPresenter.shopreceiveOrder(map);
                    }
                });
                confirmDialog.show();
                break;
            // Shows the order id as the dialog text, with a 呼叫 confirm button whose listener does
            // nothing.
            case R.id.click_contact:
                confirmDialog = new ConfirmDialog(this, R.style.CustomDialog);
                confirmDialog.setContent(getIntent().getStringExtra("id"));
                // Only the confirm label changes here; the dialog text comes from the line above.
                confirmDialog.setConfirm("呼叫");
                confirmDialog.setmOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(View v) {

                    }
                });
                confirmDialog.show();
                break;

            case R.id.click_evaluate:

                //跳转到评论
                Intent evaluateIntent = new Intent(this, ReleaseShopEvaluationActivity.class);
                evaluateIntent.putExtra("id", getIntent().getStringExtra("id"));
                // Type "1" goes with the order id to ReleaseShopEvaluationActivity.
                evaluateIntent.putExtra("type", "1");
                // Gson fills a List field with an ArrayList, which is Serializable. Each goods
                // bean must also be Serializable for the extra to be written.
                evaluateIntent.putExtra("ShopOrderGoodsBean", (Serializable) shopOrderGoodsBeans);
                // The evaluation screen starts with FLAG_ACTIVITY_NEW_TASK, like the order-detail
                // case above, while the pay case starts without flags.
                evaluateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(evaluateIntent);
                break;
        }
    }

}
