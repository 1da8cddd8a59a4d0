/*
 * Connects LoginActivity to its layout. The constructor finds the two input fields and the login
 * image by id and stores them in the activity's fields. It gives the login, forgot-password,
 * register and close views click listeners that all call onViewClicked. unbind reverses this by
 * clearing the activity's fields and then detaching each listener; it can run once, and a second
 * call throws.
 */
package com.velbevel.NetEducation.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.widght.ClearEditText;
import com.seition.cloud.pro.guxiao.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null is how a second unbind call is detected.
   */
  private LoginActivity target;

  /**
   * Each of these four fields holds one clicked view so that unbind can remove its listener. The
   * forgot-password, register and close views have no field on the activity, so these are the only
   * references to them.
   */
  private View view7f09005f;

  private View view7f0900ba;

  private View view7f0900bb;

  private View view7f0900be;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The window's decor view is the root for every id lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found or the view has another type, and the
    // quoted string names the field in that error.
    target.et_usertel = Utils.findRequiredViewAsType(source, R.id.et_usertel, "field 'et_usertel'", ClearEditText.class);
    target.et_userpwd = Utils.findRequiredViewAsType(source, R.id.et_userpwd, "field 'et_userpwd'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.click_login, "field 'click_login' and method 'onViewClicked'");
    target.click_login = Utils.castView(view, R.id.click_login, "field 'click_login'", ImageView.class);
    view7f0900ba = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_forgetpwd, "method 'onViewClicked'");
    view7f0900bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_register, "method 'onViewClicked'");
    view7f0900be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_close, "method 'onViewClicked'");
    view7f09005f = view;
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
    LoginActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_usertel = null;
    target.et_userpwd = null;
    target.click_login = null;

    // Only the listeners are removed here; the views themselves stay in the layout.
    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
    view7f0900bb.setOnClickListener(null);
    view7f0900bb = null;
    view7f0900be.setOnClickListener(null);
    view7f0900be = null;
    view7f09005f.setOnClickListener(null);
    view7f09005f = null;
  }
}
