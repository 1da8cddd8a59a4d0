/*
 * Puts the recharge screen's grid and web view into a RechargeActivity and sends taps on the
 * recharge button to its onViewClicked. unbind then undoes all of this. Both constructors must run
 * on the UI thread after the layout is set, because every lookup is required. unbind may run only
 * once.
 */
package com.velbevel.NetEducation.activity.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.widght.NoScrollGridView;
import com.velbevel.NetEducation.widght.NoScrollWebView;
import com.seition.cloud.pro.guxiao.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View view7f090328;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.gv_config = Utils.findRequiredViewAsType(source, R.id.gv_config, "field 'gv_config'", NoScrollGridView.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", NoScrollWebView.class);
    view = Utils.findRequiredView(source, R.id.click_recharge, "method 'onViewClicked'");
    view7f090328 = view;
    // The debouncing listener ignores a tap that follows right after one already handled, so a
    // fast double tap gives one onViewClicked.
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
    RechargeActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv_config = null;
    target.web = null;

    // The listener holds the activity through the final target parameter; removing it drops that
    // reference from the button.
    view7f090328.setOnClickListener(null);
    view7f090328 = null;
  }
}
