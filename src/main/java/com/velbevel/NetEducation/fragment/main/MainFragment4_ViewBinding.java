/*
 * Connects a MainFragment4 to the views in its inflated layout. The constructor finds five display
 * views by id and assigns them to the fragment's fields. It then finds fourteen clickable views
 * and gives each one a listener that forwards the tap to onViewClicked. Each clickable view is
 * also kept in its own field so unbind can detach its listener and drop the reference. unbind
 * works once per binding, and a second call throws.
 */
package com.velbevel.NetEducation.fragment.main;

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

public class MainFragment4_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a repeated call.
   */
  private MainFragment4 target;

  /**
   * These fields are kept only so unbind can reach each view again to remove its listener.
   */
  private View clickSettingView;
  private View clickMyorderlistView;
  private View clickUsercouponlistView;
  private View clickMywalletView;
  private View clickMycourselistView;
  private View clickMycollectView;
  private View clickFoucusView;
  private View clickMycommentlistView;
  private View clickMylearnlistView;
  private View clickPersondataView;
  private View clickWaitpayView;
  private View clickContactView;
  private View clickMyextendView;
  private View clickShareView;

  /**
   * Must run on the UI thread. Each lookup throws if its id is missing from source, or, for typed
   * lookups, if the view is not of the expected class. The quoted text names the field or method
   * in that message.
   */
  @UiThread
  public MainFragment4_ViewBinding(final MainFragment4 target, View source) {
    this.target = target;

    // Reused as a scratch variable for each clickable view before it is stored in its own field.
    View view;
    target.ivp_userhead = Utils.findRequiredViewAsType(source, R.id.ivp_userhead, "field 'ivp_userhead'", ImageViewPlus.class);
    target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.infoly = Utils.findRequiredViewAsType(source, R.id.infoly, "field 'infoly'", LinearLayout.class);
    target.infoly1 = Utils.findRequiredViewAsType(source, R.id.infoly1, "field 'infoly1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.click_setting, "method 'onViewClicked'");
    clickSettingView = view;
    // DebouncingOnClickListener ignores further taps on any of these views until the main thread
    // has run the re-enable it posts after the first one, so a quick double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_myorderlist, "method 'onViewClicked'");
    clickMyorderlistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_usercouponlist, "method 'onViewClicked'");
    clickUsercouponlistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_mywallet, "method 'onViewClicked'");
    clickMywalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_mycourselist, "method 'onViewClicked'");
    clickMycourselistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_mycollect, "method 'onViewClicked'");
    clickMycollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Registration order does not matter here; the id of the view passed in decides which branch
    // runs.
    view = Utils.findRequiredView(source, R.id.click_foucus, "method 'onViewClicked'");
    clickFoucusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_mycommentlist, "method 'onViewClicked'");
    clickMycommentlistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_mylearnlist, "method 'onViewClicked'");
    clickMylearnlistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_persondata, "method 'onViewClicked'");
    clickPersondataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_waitpay, "method 'onViewClicked'");
    clickWaitpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Forwards like the others; all of the contact handling lives in the fragment.
    view = Utils.findRequiredView(source, R.id.click_contact, "method 'onViewClicked'");
    clickContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_myextend, "method 'onViewClicked'");
    clickMyextendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_share, "method 'onViewClicked'");
    clickShareView = view;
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
    // Copied to a local before the field is cleared, so the fragment's view fields can still be
    // nulled through it.
    MainFragment4 target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's view references lets the old layout be collected once nothing else
    // holds it. The fragment must not use these fields after unbind.
    target.ivp_userhead = null;
    target.tv_nick = null;
    target.tv_phone = null;
    target.infoly = null;
    target.infoly1 = null;

    // Removing each listener stops a detached view from calling back into the fragment; after that
    // the field is cleared.
    clickSettingView.setOnClickListener(null);
    clickSettingView = null;
    clickMyorderlistView.setOnClickListener(null);
    clickMyorderlistView = null;
    clickUsercouponlistView.setOnClickListener(null);
    clickUsercouponlistView = null;
    clickMywalletView.setOnClickListener(null);
    clickMywalletView = null;
    clickMycourselistView.setOnClickListener(null);
    clickMycourselistView = null;
    clickMycollectView.setOnClickListener(null);
    clickMycollectView = null;
    clickFoucusView.setOnClickListener(null);
    clickFoucusView = null;
    clickMycommentlistView.setOnClickListener(null);
    clickMycommentlistView = null;
    clickMylearnlistView.setOnClickListener(null);
    clickMylearnlistView = null;
    clickPersondataView.setOnClickListener(null);
    clickPersondataView = null;
    clickWaitpayView.setOnClickListener(null);
    clickWaitpayView = null;
    clickContactView.setOnClickListener(null);
    clickContactView = null;
    clickMyextendView.setOnClickListener(null);
    clickMyextendView = null;
    clickShareView.setOnClickListener(null);
    clickShareView = null;
  }
}
