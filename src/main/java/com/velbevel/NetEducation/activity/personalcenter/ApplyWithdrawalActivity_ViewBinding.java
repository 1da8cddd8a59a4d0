/*
 * Wires ApplyWithdrawalActivity's three view fields to views under a root view and routes clicks
 * on click_allwithdrawal to target.onViewClicked, undoing both in unbind, which may run only once.
 */
package com.velbevel.NetEducation.activity.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seition.cloud.pro.guxiao.R;

public class ApplyWithdrawalActivity_ViewBinding implements Unbinder {
  private ApplyWithdrawalActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View view2131230933;

  @UiThread
  public ApplyWithdrawalActivity_ViewBinding(ApplyWithdrawalActivity target) {
    // Searches from the window's decor view, covering the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyWithdrawalActivity_ViewBinding(final ApplyWithdrawalActivity target, View source) {
    this.target = target;

    View view;
    target.tv_applymoney = Utils.findRequiredViewAsType(source, R.id.tv_applymoney, "field 'tv_applymoney'", TextView.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    // Looked up untyped so the same view can be cast into the activity field and also stored for
    // unbind.
    view = Utils.findRequiredView(source, R.id.click_allwithdrawal, "field 'click_allwithdrawal' and method 'onViewClicked'");
    target.click_allwithdrawal = Utils.castView(view, R.id.click_allwithdrawal, "field 'click_allwithdrawal'", TextView.class);
    view2131230933 = view;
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
    ApplyWithdrawalActivity target = this.target;
    // Reached on a second unbind call, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_applymoney = null;
    target.et_money = null;
    target.click_allwithdrawal = null;

    // Removing the listener drops its captured reference to the activity.
    view2131230933.setOnClickListener(null);
    view2131230933 = null;
  }
}
