/*
 * Binds MyExtendListActivity's header views (avatar, nick, money and the two count texts) into its
 * fields after the base class has done its own binding. It routes clicks on the two count areas to
 * the activity's onViewClicked. unbind clears these fields and listeners and then hands off to the
 * base class.
 */
package com.velbevel.NetEducation.activity.personalcenter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.base.BaseRecyclerActivity_ViewBinding;
import com.velbevel.NetEducation.widght.ImageViewPlus;
import com.seition.cloud.pro.guxiao.R;

public class MyExtendListActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
  private MyExtendListActivity target;

  private View clickExtendnumView;
  private View clickOrdernumView;

  @UiThread
  public MyExtendListActivity_ViewBinding(MyExtendListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyExtendListActivity_ViewBinding(final MyExtendListActivity target, View source) {
    // The base binding runs first, so the fields it binds for BaseRecyclerActivity are set before
    // the header fields below.
    super(target, source);

    this.target = target;

    target.ivp_userhead = Utils.findRequiredViewAsType(source, R.id.ivp_userhead, "field 'ivp_userhead'", ImageViewPlus.class);
    target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_extendnum = Utils.findRequiredViewAsType(source, R.id.tv_extendnum, "field 'tv_extendnum'", TextView.class);
    target.tv_ordernum = Utils.findRequiredViewAsType(source, R.id.tv_ordernum, "field 'tv_ordernum'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.click_extendnum, "method 'onViewClicked'");
    clickExtendnumView = view;
    // Both count areas share one handler, and onViewClicked tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_ordernum, "method 'onViewClicked'");
    clickOrdernumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyExtendListActivity target = this.target;
    // Guards against a second unbind: the field is nulled right after, so only the first call gets
    // past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivp_userhead = null;
    target.tv_nick = null;
    target.tv_money = null;
    target.tv_extendnum = null;
    target.tv_ordernum = null;

    clickExtendnumView.setOnClickListener(null);
    clickExtendnumView = null;
    clickOrdernumView.setOnClickListener(null);
    clickOrdernumView = null;

    // Called last, after this class has released its own views and listeners, so the base class
    // then releases what it bound.
    super.unbind();
  }
}
