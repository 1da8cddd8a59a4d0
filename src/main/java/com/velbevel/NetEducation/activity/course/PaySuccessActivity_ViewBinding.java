/*
 * Binds PaySuccessActivity's six display views and its click_back and click_view targets, and
 * tears them down again. The views are found under one root and assigned to the activity's fields.
 * Both clicks go through debouncing listeners to the single onViewClicked handler. unbind nulls
 * the activity fields, detaches both listeners and throws if called a second time.
 */
package com.velbevel.NetEducation.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.widght.ImageViewRoundOval;
import com.seition.cloud.pro.guxiao.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View view512;

  private View view541;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // With no root given, lookups start at the window's decor view, which must already hold the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or its class differs; the quoted string identifies
    // the field in that error.
    target.iv_classimg = Utils.findRequiredViewAsType(source, R.id.iv_classimg, "field 'iv_classimg'", ImageViewRoundOval.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_preferential = Utils.findRequiredViewAsType(source, R.id.tv_preferential, "field 'tv_preferential'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    // click_back and click_view are listener-only targets; the debouncing listener ignores a tap
    // that arrives while an earlier one is still being handled.
    view = Utils.findRequiredView(source, R.id.click_back, "method 'onViewClicked'");
    view512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_view, "method 'onViewClicked'");
    view541 = view;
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
    // The local copy and null check make a second unbind throw before anything is changed.
    PaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_classimg = null;
    target.tv_title = null;
    target.tv_type = null;
    target.tv_price = null;
    target.tv_preferential = null;
    target.tv_total = null;

    // Setting the listener to null detaches the activity from the view, and the stored view
    // reference is then dropped.
    view512.setOnClickListener(null);
    view512 = null;
    view541.setOnClickListener(null);
    view541 = null;
  }
}
