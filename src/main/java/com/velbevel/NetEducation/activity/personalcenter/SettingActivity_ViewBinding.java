/*
 * Binds SettingActivity's two text views and attaches a click listener to each of its ten entry
 * views. Every listener forwards to the same onViewClicked, which switches on the view id. Each
 * entry view is kept in its own field only so that unbind can remove its listener later. Both
 * constructors must run on the UI thread. unbind clears the fields and listeners and throws if it
 * is called a second time.
 */
package com.velbevel.NetEducation.activity.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seition.cloud.pro.guxiao.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already cleared.
   */
  private SettingActivity target;

  private View view7f09018a;

  private View view7f09018b;

  private View view7f09018c;

  private View view7f090002;

  private View view7f090075;

  private View view7f09018e;

  private View view7f09018d;

  private View view7f09032c;

  private View view7f090005;

  private View view7f090003;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups: a missing id or a wrong view type makes binding fail at once, with the
    // field named in the message.
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    target.tv_banben = Utils.findRequiredViewAsType(source, R.id.tv_banben, "field 'tv_banben'", TextView.class);
    // The entries have no fields in the activity; each view is looked up only to hold the
    // listener.
    view = Utils.findRequiredView(source, R.id.click_setting1, "method 'onViewClicked'");
    view7f09018a = view;
    // The debouncing listener ignores a tap that comes right after one already handled, so a fast
    // double tap opens one screen or dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_setting2, "method 'onViewClicked'");
    view7f09018b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_setting3, "method 'onViewClicked'");
    view7f09018c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_aboutus, "method 'onViewClicked'");
    view7f090002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Exit and the click_zhuxiao entry both lead to confirm dialogs in the activity that send the
    // same logout request.
    view = Utils.findRequiredView(source, R.id.click_exit, "method 'onViewClicked'");
    view7f090075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_setting5, "method 'onViewClicked'");
    view7f09018e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_setting4, "method 'onViewClicked'");
    view7f09018d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The privacy and agreement entries are bound like the rest; the activity chooses their fixed
    // page URLs.
    view = Utils.findRequiredView(source, R.id.click_yinsi, "method 'onViewClicked'");
    view7f09032c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_xieyi, "method 'onViewClicked'");
    view7f090005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last entry bound, with the same forwarding as the others.
    view = Utils.findRequiredView(source, R.id.click_zhuxiao, "method 'onViewClicked'");
    view7f090003 = view;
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
    SettingActivity target = this.target;
    // A second unbind throws here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared, so it holds neither text view after unbind.
    target.tvCache = null;
    target.tv_banben = null;

    // Each listener holds the activity through target, so removing it drops that reference from
    // the view.
    view7f09018a.setOnClickListener(null);
    view7f09018a = null;
    view7f09018b.setOnClickListener(null);
    view7f09018b = null;
    view7f09018c.setOnClickListener(null);
    view7f09018c = null;
    view7f090002.setOnClickListener(null);
    view7f090002 = null;
    view7f090075.setOnClickListener(null);
    view7f090075 = null;
    view7f09018e.setOnClickListener(null);
    view7f09018e = null;
    view7f09018d.setOnClickListener(null);
    view7f09018d = null;
    view7f09032c.setOnClickListener(null);
    view7f09032c = null;
    view7f090005.setOnClickListener(null);
    view7f090005 = null;
    view7f090003.setOnClickListener(null);
    // After this the binding holds no views or target and cannot be used again.
    view7f090003 = null;
  }
}
