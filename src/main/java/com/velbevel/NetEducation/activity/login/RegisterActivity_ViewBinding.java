/*
 * Connects RegisterActivity to its layout. The constructor finds the four input fields, the
 * get-code text, the register image and the agreement checkbox by id and stores them on the
 * activity. It attaches click listeners to the get-code, register, close, agreement and privacy
 * views, and all of them forward to onViewClicked. It keeps its own reference to each clicked view
 * so that unbind can detach the listeners after clearing the activity's fields. unbind can run
 * once; a second call throws.
 */
package com.velbevel.NetEducation.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.widght.ClearEditText;
import com.seition.cloud.pro.guxiao.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this, and a null target marks the bindings as already gone.
   */
  private RegisterActivity target;

  /**
   * These five fields hold the clicked views, including close, agreement and privacy, which have
   * no field on the activity. Keeping them here lets unbind still reach them.
   */
  private View view7f0900bf;

  private View view7f0900be;

  private View view7f09005f;

  private View view7f090097;

  private View view7f0900c0;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The decor view is the root for every lookup, so any id in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view has another type, naming the field in
    // the message. A layout mismatch therefore fails at bind time instead of leaving a null field.
    target.et_usertel = Utils.findRequiredViewAsType(source, R.id.et_usertel, "field 'et_usertel'", ClearEditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", ClearEditText.class);
    target.et_setpwd = Utils.findRequiredViewAsType(source, R.id.et_setpwd, "field 'et_setpwd'", ClearEditText.class);
    target.et_confirmpwd = Utils.findRequiredViewAsType(source, R.id.et_confirmpwd, "field 'et_confirmpwd'", ClearEditText.class);
    // Where one view is both a field and a click target, findRequiredView is followed by castView,
    // and the untyped view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.click_getcode, "field 'click_getcode' and method 'onViewClicked'");
    target.click_getcode = Utils.castView(view, R.id.click_getcode, "field 'click_getcode'", TextView.class);
    view7f0900bf = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not ask for
    // two codes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_register, "field 'click_register' and method 'onViewClicked'");
    target.click_register = Utils.castView(view, R.id.click_register, "field 'click_register'", ImageView.class);
    view7f0900be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox gets no listener; RegisterActivity reads its checked state only when register
    // is clicked.
    target.procotol = Utils.findRequiredViewAsType(source, R.id.procotol, "field 'procotol'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.click_close, "method 'onViewClicked'");
    view7f09005f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_agreement, "method 'onViewClicked'");
    view7f090097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_yinsi, "method 'onViewClicked'");
    view7f0900c0 = view;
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
    RegisterActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seven activity fields set in the constructor are cleared, so the activity no longer
    // holds these views through them.
    target.et_usertel = null;
    target.et_code = null;
    target.et_setpwd = null;
    target.et_confirmpwd = null;
    target.click_getcode = null;
    target.click_register = null;
    target.procotol = null;

    // Each stored view loses its listener, and then the reference is dropped.
    view7f0900bf.setOnClickListener(null);
    view7f0900bf = null;
    view7f0900be.setOnClickListener(null);
    view7f0900be = null;
    view7f09005f.setOnClickListener(null);
    view7f09005f = null;
    view7f090097.setOnClickListener(null);
    view7f090097 = null;
    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;
  }
}
