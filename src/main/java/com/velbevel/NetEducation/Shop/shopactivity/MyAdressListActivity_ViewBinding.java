/*
 * Adds the click_add binding for MyAdressListActivity on top of the bindings set up by
 * BaseRecyclerActivity_ViewBinding. The constructor routes clicks on click_add to onViewClicked.
 * unbind removes that listener and then lets the superclass clear its own bindings.
 */
package com.velbevel.NetEducation.Shop.shopactivity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.base.BaseRecyclerActivity_ViewBinding;
import com.seition.cloud.pro.guxiao.R;

public class MyAdressListActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
  private MyAdressListActivity target;

  private View view2131230930;

  @UiThread
  public MyAdressListActivity_ViewBinding(MyAdressListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAdressListActivity_ViewBinding(final MyAdressListActivity target, View source) {
    // The base bindings are set up first, so the base views exist before this class adds its
    // listener.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.click_add, "method 'onViewClicked'");
    view2131230930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call fails here, before the superclass is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131230930.setOnClickListener(null);
    view2131230930 = null;

    // Runs last, so this class's listener is gone before the base bindings are cleared.
    super.unbind();
  }
}
