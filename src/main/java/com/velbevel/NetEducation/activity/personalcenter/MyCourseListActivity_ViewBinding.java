/*
 * Looks up MyCourseListActivity's dropdown buttons, dropdown column lists, mask view and title
 * text by id in a root view and stores them in the activity's fields. It also sends clicks on the
 * title's left view to the activity's onViewClicked. unbind undoes both steps once, clearing the
 * fields and removing the listener.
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

import fj.dropdownmenu.lib.view.DropdownButton;
import fj.dropdownmenu.lib.view.DropdownColumnView;

public class MyCourseListActivity_ViewBinding implements Unbinder {
  private MyCourseListActivity target;

  private View titleLeftView;

  @UiThread
  public MyCourseListActivity_ViewBinding(MyCourseListActivity target) {
    // The activity's window decor view is the search root, so every id must exist somewhere in the
    // activity's layout; a missing one makes the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCourseListActivity_ViewBinding(final MyCourseListActivity target, View source) {
    this.target = target;

    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", DropdownButton.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", DropdownButton.class);
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
    target.lv1 = Utils.findRequiredViewAsType(source, R.id.lv1, "field 'lv1'", DropdownColumnView.class);
    target.lv2 = Utils.findRequiredViewAsType(source, R.id.lv2, "field 'lv2'", DropdownColumnView.class);
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.titleContent, "field 'titleContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.titleLeft, "method 'onViewClicked'");
    // The clicked view is kept so that unbind can remove its listener later.
    titleLeftView = view;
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
    MyCourseListActivity target = this.target;
    // A second unbind call finds target already null and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn1 = null;
    target.btn2 = null;
    target.mask = null;
    target.lv1 = null;
    target.lv2 = null;
    target.titleContent = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
