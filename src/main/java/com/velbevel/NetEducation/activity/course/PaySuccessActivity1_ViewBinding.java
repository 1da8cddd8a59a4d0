/*
 * Wires a PaySuccessActivity1's six display views and two click targets, click_back and
 * click_view, and releases them on unbind. The constructor stores each found view in the
 * activity's field. It routes both clicks to onViewClicked, which tells them apart by id. unbind
 * clears the fields and listeners and may run only once.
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

public class PaySuccessActivity1_ViewBinding implements Unbinder {
  private PaySuccessActivity1 target;

  private View view512;

  private View view541;

  @UiThread
  public PaySuccessActivity1_ViewBinding(PaySuccessActivity1 target) {
    // The decor view is the lookup root, so the activity's content view has to be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity1_ViewBinding(final PaySuccessActivity1 target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes findRequiredViewAsType throw, and the quoted
    // text names the field in the error.
    target.iv_classimg = Utils.findRequiredViewAsType(source, R.id.iv_classimg, "field 'iv_classimg'", ImageViewRoundOval.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_preferential = Utils.findRequiredViewAsType(source, R.id.tv_preferential, "field 'tv_preferential'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    // The two click targets have no activity field; view512 and view541 keep them only so unbind
    // can remove their listeners.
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
    PaySuccessActivity1 target = this.target;
    // Checking the saved target first makes a repeated unbind fail at once rather than touch views
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_classimg = null;
    target.tv_title = null;
    target.tv_type = null;
    target.tv_price = null;
    target.tv_preferential = null;
    target.tv_total = null;

    // Clearing each listener removes the view's reference back to this binding and the activity.
    view512.setOnClickListener(null);
    view512 = null;
    view541.setOnClickListener(null);
    view541 = null;
  }
}
