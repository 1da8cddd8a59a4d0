/*
 * Connects CourseDetailsFragment's view fields to a layout: the constructor looks up each id in
 * the source view and assigns it to the matching field, and unbind sets the same fields back to
 * null so the fragment holds no views after teardown. unbind works once per binding; a second call
 * throws because target is already null.
 */
package com.velbevel.NetEducation.fragment.coursedetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seition.cloud.pro.guxiao.R;
import com.velbevel.NetEducation.widght.ImageViewRoundOval;

public class CourseDetailsFragment_ViewBinding implements Unbinder {
  private CourseDetailsFragment target;

  @UiThread
  public CourseDetailsFragment_ViewBinding(CourseDetailsFragment target, View source) {
    this.target = target;

    // The quoted text names the field in ButterKnife's error when the view is missing or has
    // another type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageViewRoundOval.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_coursecount = Utils.findRequiredViewAsType(source, R.id.tv_coursecount, "field 'tv_coursecount'", TextView.class);
    target.tv_collectcount = Utils.findRequiredViewAsType(source, R.id.tv_collectcount, "field 'tv_collectcount'", TextView.class);
    target.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
    target.web_introduce = Utils.findRequiredViewAsType(source, R.id.web_introduce, "field 'web_introduce'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call hit the exception above.
    this.target = null;

    target.tv_title = null;
    target.tv_count = null;
    target.iv_avatar = null;
    target.tv_name = null;
    target.tv_coursecount = null;
    target.tv_collectcount = null;
    target.tv_describe = null;
    target.web_introduce = null;
  }
}
