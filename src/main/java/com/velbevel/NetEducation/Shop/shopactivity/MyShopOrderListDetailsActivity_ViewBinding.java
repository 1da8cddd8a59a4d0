/*
 * Connects the order detail activity to its inflated layout. The constructor looks up each view by
 * id and stores it in the activity's matching field, then gives seven TextView buttons a click
 * listener that forwards to the activity. The activity and the seven button views are also kept in
 * this object's own fields, so unbind can still reach them after it clears the activity's
 * references. Binding must happen on the UI thread after the layout is in place, and unbind can
 * run only once per binding.
 */
package com.velbevel.NetEducation.Shop.shopactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.widght.NoScrollListView;
import com.seition.cloud.pro.guxiao.R;

/**
 * Binds the order detail screen's views into the activity's fields and sends seven action buttons to
 * onViewClicked. unbind reverses both steps.
 */
public class MyShopOrderListDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private MyShopOrderListDetailsActivity target;

  /**
   * Button views are kept here so unbind can remove their listeners even after the activity's
   * fields have been set to null. Each one is filled in by the constructor when its button is
   * bound.
   */
  private View clickCancelView;
  private View clickApplywithdrawView;
  private View clickDeleteView;
  private View clickPayView;
  private View clickConfirmgoodsView;
  private View clickEvaluateView;
  private View clickCancelapplyView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set. Otherwise the required lookups below find nothing and fail.
   */
  @UiThread
  public MyShopOrderListDetailsActivity_ViewBinding(MyShopOrderListDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root view, so the same lookups can run against any view tree that holds
   * these ids. target is final because each anonymous click listener captures it.
   */
  @UiThread
  public MyShopOrderListDetailsActivity_ViewBinding(final MyShopOrderListDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is not under source or the view has a different type,
    // and the quoted text names the field in that error. So every id bound here must exist in the
    // layout.
    target.iv_state = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'iv_state'", ImageView.class);
    target.tv_status_text = Utils.findRequiredViewAsType(source, R.id.tv_status_text, "field 'tv_status_text'", TextView.class);
    target.tv_status_desc = Utils.findRequiredViewAsType(source, R.id.tv_status_desc, "field 'tv_status_desc'", TextView.class);
    target.tv_new_status_time = Utils.findRequiredViewAsType(source, R.id.tv_new_status_time, "field 'tv_new_status_time'", TextView.class);
    target.tv_order_sn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tv_order_sn'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_adress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tv_adress'", TextView.class);
    // The goods list is bound as the NoScrollListView subclass, so the layout must declare that
    // exact widget type and not a plain ListView, or the type check fails.
    target.lv_goodsinfo = Utils.findRequiredViewAsType(source, R.id.lv_goodsinfo, "field 'lv_goodsinfo'", NoScrollListView.class);
    target.tv_totalmoney = Utils.findRequiredViewAsType(source, R.id.tv_totalmoney, "field 'tv_totalmoney'", TextView.class);
    target.tv_freight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tv_freight'", TextView.class);
    target.tv_coupon_price = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tv_coupon_price'", TextView.class);
    target.tv_credit_price = Utils.findRequiredViewAsType(source, R.id.tv_credit_price, "field 'tv_credit_price'", TextView.class);
    target.tv_order_amount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tv_order_amount'", TextView.class);
    target.tv_pay_name = Utils.findRequiredViewAsType(source, R.id.tv_pay_name, "field 'tv_pay_name'", TextView.class);
    // Rows such as paynamely, paystatusly and the ones ending in timely are bound separately from
    // the TextViews inside them. This gives the activity a handle on each whole row as well as on
    // its text.
    target.paynamely = Utils.findRequiredViewAsType(source, R.id.paynamely, "field 'paynamely'", LinearLayout.class);
    target.tv_pay_status = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tv_pay_status'", TextView.class);
    target.paystatusly = Utils.findRequiredViewAsType(source, R.id.paystatusly, "field 'paystatusly'", LinearLayout.class);
    target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
    target.createtimely = Utils.findRequiredViewAsType(source, R.id.createtimely, "field 'createtimely'", LinearLayout.class);
    target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
    target.paytimely = Utils.findRequiredViewAsType(source, R.id.paytimely, "field 'paytimely'", LinearLayout.class);
    target.tv_shipping_time = Utils.findRequiredViewAsType(source, R.id.tv_shipping_time, "field 'tv_shipping_time'", TextView.class);
    target.shippingtimely = Utils.findRequiredViewAsType(source, R.id.shippingtimely, "field 'shippingtimely'", LinearLayout.class);
    target.tv_confirm_time = Utils.findRequiredViewAsType(source, R.id.tv_confirm_time, "field 'tv_confirm_time'", TextView.class);
    target.confirmtimely = Utils.findRequiredViewAsType(source, R.id.confirmtimely, "field 'confirmtimely'", LinearLayout.class);
    target.tv_cancel_time = Utils.findRequiredViewAsType(source, R.id.tv_cancel_time, "field 'tv_cancel_time'", TextView.class);
    target.canceltimely = Utils.findRequiredViewAsType(source, R.id.canceltimely, "field 'canceltimely'", LinearLayout.class);
    target.tv_user_note = Utils.findRequiredViewAsType(source, R.id.tv_user_note, "field 'tv_user_note'", TextView.class);
    target.usernotely = Utils.findRequiredViewAsType(source, R.id.usernotely, "field 'usernotely'", LinearLayout.class);
    // Buttons are found untyped first and cast in a second step, because the plain View is needed
    // both for the activity's typed field and for this object's own copy used in unbind. The
    // message names both the field and the method, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.click_cancel, "field 'click_cancel' and method 'onViewClicked'");
    target.click_cancel = Utils.castView(view, R.id.click_cancel, "field 'click_cancel'", TextView.class);
    clickCancelView = view;
    // All seven buttons call the same onViewClicked, which has to tell them apart by view id. The
    // debouncing listener ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_applywithdraw, "field 'click_applywithdraw' and method 'onViewClicked'");
    target.click_applywithdraw = Utils.castView(view, R.id.click_applywithdraw, "field 'click_applywithdraw'", TextView.class);
    clickApplywithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_delete, "field 'click_delete' and method 'onViewClicked'");
    target.click_delete = Utils.castView(view, R.id.click_delete, "field 'click_delete'", TextView.class);
    clickDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_pay, "field 'click_pay' and method 'onViewClicked'");
    target.click_pay = Utils.castView(view, R.id.click_pay, "field 'click_pay'", TextView.class);
    clickPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_confirmgoods, "field 'click_confirmgoods' and method 'onViewClicked'");
    target.click_confirmgoods = Utils.castView(view, R.id.click_confirmgoods, "field 'click_confirmgoods'", TextView.class);
    clickConfirmgoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_evaluate, "field 'click_evaluate' and method 'onViewClicked'");
    target.click_evaluate = Utils.castView(view, R.id.click_evaluate, "field 'click_evaluate'", TextView.class);
    clickEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last of the seven buttons. Binding order has no effect on behaviour, because each button
    // gets its own listener and only the view id tells them apart.
    view = Utils.findRequiredView(source, R.id.click_cancelapply, "field 'click_cancelapply' and method 'onViewClicked'");
    target.click_cancelapply = Utils.castView(view, R.id.click_cancelapply, "field 'click_cancelapply'", TextView.class);
    clickCancelapplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local before clearing the field lets the rest of the method keep using
    // it while the binding already reads as cleared.
    MyShopOrderListDetailsActivity target = this.target;
    // Calling unbind a second time lands here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every bound field to null lets the activity's views be released once it is done with
    // them. Any later use of one of these fields then fails with a NullPointerException instead of
    // touching a stale view.
    target.iv_state = null;
    target.tv_status_text = null;
    target.tv_status_desc = null;
    target.tv_new_status_time = null;
    target.tv_order_sn = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_adress = null;
    target.lv_goodsinfo = null;
    target.tv_totalmoney = null;
    target.tv_freight = null;
    target.tv_coupon_price = null;
    target.tv_credit_price = null;
    target.tv_order_amount = null;
    target.tv_pay_name = null;
    target.paynamely = null;
    target.tv_pay_status = null;
    target.paystatusly = null;
    target.tv_create_time = null;
    target.createtimely = null;
    target.tv_pay_time = null;
    target.paytimely = null;
    target.tv_shipping_time = null;
    target.shippingtimely = null;
    target.tv_confirm_time = null;
    target.confirmtimely = null;
    target.tv_cancel_time = null;
    target.canceltimely = null;
    target.tv_user_note = null;
    target.usernotely = null;
    target.click_cancel = null;
    target.click_applywithdraw = null;
    target.click_delete = null;
    target.click_pay = null;
    target.click_confirmgoods = null;
    target.click_evaluate = null;
    target.click_cancelapply = null;

    // Each listener is removed before its view reference is dropped. The anonymous listeners hold
    // the activity, so a view that outlived the activity would otherwise keep it reachable and
    // could still call onViewClicked on it.
    clickCancelView.setOnClickListener(null);
    clickCancelView = null;
    clickApplywithdrawView.setOnClickListener(null);
    clickApplywithdrawView = null;
    clickDeleteView.setOnClickListener(null);
    clickDeleteView = null;
    clickPayView.setOnClickListener(null);
    clickPayView = null;
    clickConfirmgoodsView.setOnClickListener(null);
    clickConfirmgoodsView = null;
    clickEvaluateView.setOnClickListener(null);
    clickEvaluateView = null;
    clickCancelapplyView.setOnClickListener(null);
    clickCancelapplyView = null;
  }
}
