/*
 * Butter Knife view binding for ShopMainFragment3. The constructor finds the required titleLeft
 * view in source and sends its clicks to onViewClicked through a DebouncingOnClickListener. unbind
 * removes that listener. A second unbind throws IllegalStateException, because target is already
 * null.
 */
package com.velbevel.NetEducation.Shop.shopfragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seition.cloud.pro.guxiao.R;

public class ShopMainFragment3_ViewBinding implements Unbinder {
  private ShopMainFragment3 target;

  /**
   * Holds the titleLeft view so that unbind can clear its listener.
   */
  private View view2131231902;

  @UiThread
  public ShopMainFragment3_ViewBinding(final ShopMainFragment3 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titleLeft, "method 'onViewClicked'");
    view2131231902 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131231902.setOnClickListener(null);
    view2131231902 = null;
  }
}
