/*
 * Binds the five @BindView fields of TeacherDetailsActivity1 from a view tree and clears them
 * again on unbind. The section views inflated in onCreate are not covered here; the activity looks
 * them up itself.
 */
package com.velbevel.NetEducation.activity.teacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.widght.CustomScrollView;
import com.seition.cloud.pro.guxiao.R;

public class TeacherDetailsActivity1_ViewBinding implements Unbinder {
  private TeacherDetailsActivity1 target;

  @UiThread
  public TeacherDetailsActivity1_ViewBinding(TeacherDetailsActivity1 target) {
    // With no source view given, the lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherDetailsActivity1_ViewBinding(TeacherDetailsActivity1 target, View source) {
    this.target = target;

    // A required lookup fails with an error naming the field in quotes if the id is missing or has
    // the wrong type.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CustomScrollView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.titleLeft, "field 'titleLeft'", LinearLayout.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.titleRight, "field 'titleRight'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherDetailsActivity1 target = this.target;
    // A second unbind throws; the first one drops the target so the cleared state can be detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.mTabLayout = null;
    target.container = null;
    target.titleLeft = null;
    target.titleRight = null;
  }
}
