/*
 * Fills the recyclerView and refreshLayout fields of a BaseRecyclerActivity from its view tree,
 * and sets them back to null on unbind. findRequiredViewAsType throws when an id is missing or the
 * view has another type. unbind can run only once: a second call finds target null and throws.
 */
package com.velbevel.NetEducation.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seition.cloud.pro.guxiao.R;

/**
 * Binds the list and the refresh layout of BaseRecyclerActivity; the subclasses' bindings extend it.
 */
public class BaseRecyclerActivity_ViewBinding implements Unbinder {
  private BaseRecyclerActivity target;

  @UiThread
  public BaseRecyclerActivity_ViewBinding(BaseRecyclerActivity target) {
    // Searches the whole window, so setContentView must already have run when this constructor is
    // called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseRecyclerActivity_ViewBinding(BaseRecyclerActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRecyclerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, which is what makes a repeated unbind fail.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
