/*
 * Butter Knife view binding for ShopMainFragment4. The constructor fills six view fields on the
 * target with required views of the stated types from source. It also puts a
 * DebouncingOnClickListener on click_myorderlist, click_mycoupons and titleLeft, and each one
 * forwards to onViewClicked. unbind clears the six fields and the three listeners, and it may run
 * only once.
 */
package com.velbevel.NetEducation.Shop.shopfragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.widght.ImageViewPlus;
import com.seition.cloud.pro.guxiao.R;

public class ShopMainFragment4_ViewBinding implements Unbinder {
  private ShopMainFragment4 target;

  /**
   * These three fields keep the clickable views so that unbind can take their listeners off.
   */
  private View view2131230984;

  private View view2131230980;

  private View view2131231902;

  @UiThread
  public ShopMainFragment4_ViewBinding(final ShopMainFragment4 target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or has a different type, and the message names the
    // field.
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.titleContent, "field 'titleContent'", TextView.class);
    target.ivp_userhead = Utils.findRequiredViewAsType(source, R.id.ivp_userhead, "field 'ivp_userhead'", ImageViewPlus.class);
    target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.infoly = Utils.findRequiredViewAsType(source, R.id.infoly, "field 'infoly'", LinearLayout.class);
    target.infoly1 = Utils.findRequiredViewAsType(source, R.id.infoly1, "field 'infoly1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.click_myorderlist, "method 'onViewClicked'");
    view2131230984 = view;
    // The debouncing listener drops repeated taps that come in before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_mycoupons, "method 'onViewClicked'");
    view2131230980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // target is copied to a local before the field is nulled, so the fragment's view fields can
    // still be cleared afterwards.
    ShopMainFragment4 target = this.target;
    // Guards against a second unbind; the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleContent = null;
    target.ivp_userhead = null;
    target.tv_nick = null;
    target.tv_phone = null;
    target.infoly = null;
    target.infoly1 = null;

    // Removing each listener means the views no longer hold the anonymous classes that refer to
    // the fragment.
    view2131230984.setOnClickListener(null);
    view2131230984 = null;
    view2131230980.setOnClickListener(null);
    view2131230980 = null;
    view2131231902.setOnClickListener(null);
    view2131231902 = null;
  }
}
