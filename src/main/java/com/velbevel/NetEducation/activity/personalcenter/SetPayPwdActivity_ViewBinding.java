/*
 * Binds SetPayPwdActivity's five view fields from the layout and sends taps on the code button and
 * the confirm button to onViewClicked, which tells them apart by view id. unbind reverses each
 * step and may be called only once.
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

public class SetPayPwdActivity_ViewBinding implements Unbinder {
  private SetPayPwdActivity target;

  private View view7f090005;

  private View view7f090328;

  @UiThread
  public SetPayPwdActivity_ViewBinding(SetPayPwdActivity target) {
    // Uses the decor view as the root, so the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPayPwdActivity_ViewBinding(final SetPayPwdActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener; castView then requires the view to
    // be a TextView.
    view = Utils.findRequiredView(source, R.id.tv_verificationcode, "field 'tv_verificationcode' and method 'onViewClicked'");
    target.tv_verificationcode = Utils.castView(view, R.id.tv_verificationcode, "field 'tv_verificationcode'", TextView.class);
    // Kept so that unbind can detach the listener after the field on the activity has been
    // cleared.
    view7f090005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.et_verificationcode = Utils.findRequiredViewAsType(source, R.id.et_verificationcode, "field 'et_verificationcode'", EditText.class);
    target.et_paypwd = Utils.findRequiredViewAsType(source, R.id.et_paypwd, "field 'et_paypwd'", EditText.class);
    target.et_paypwdtwo = Utils.findRequiredViewAsType(source, R.id.et_paypwdtwo, "field 'et_paypwdtwo'", EditText.class);
    // The confirm button has no field in the activity, so this binding is its only holder.
    view = Utils.findRequiredView(source, R.id.click_confirm, "method 'onViewClicked'");
    view7f090328 = view;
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
    SetPayPwdActivity target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_verificationcode = null;
    target.tv_phone = null;
    target.et_verificationcode = null;
    target.et_paypwd = null;
    target.et_paypwdtwo = null;

    // Each listener holds the activity through the final target parameter, so both are removed
    // here.
    view7f090005.setOnClickListener(null);
    view7f090005 = null;
    view7f090328.setOnClickListener(null);
    view7f090328 = null;
  }
}
