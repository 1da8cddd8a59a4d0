/*
 * Binds SchoolListActivity's search box, sort button, mask and dropdown column on top of the
 * bindings from BaseRecyclerActivity_ViewBinding, which the constructor runs first through super.
 */
package com.velbevel.NetEducation.activity.school;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.velbevel.NetEducation.base.BaseRecyclerActivity_ViewBinding;
import com.seition.cloud.pro.guxiao.R;

import fj.dropdownmenu.lib.view.DropdownButton;
import fj.dropdownmenu.lib.view.DropdownColumnView;

public class SchoolListActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
  private SchoolListActivity target;

  @UiThread
  public SchoolListActivity_ViewBinding(SchoolListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolListActivity_ViewBinding(SchoolListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", DropdownButton.class);
    // mask is looked up as a plain View, without a type check.
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
    target.lv1 = Utils.findRequiredViewAsType(source, R.id.lv1, "field 'lv1'", DropdownColumnView.class);
  }

  @Override
  public void unbind() {
    SchoolListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This class's fields are cleared before super.unbind clears the inherited ones; a second call
    // throws here before reaching super.
    this.target = null;

    target.et_search = null;
    target.btn1 = null;
    target.mask = null;
    target.lv1 = null;

    super.unbind();
  }
}
