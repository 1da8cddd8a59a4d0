/*
 * Fills rb_score and tv_score on a CourseReviewFragment from the given view, and sets both back to
 * null on unbind. The only constructor takes an explicit source, so the caller passes the
 * fragment's inflated view. findRequiredViewAsType throws if either id is absent or has another
 * type. A second unbind throws because target is already null.
 */
package com.velbevel.NetEducation.fragment.coursedetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.widght.FloatRatingBar;
import com.seition.cloud.pro.guxiao.R;

/**
 * Binds the score views of CourseReviewFragment; the list and the refresh layout are found by
 * BaseRecyclerFragment itself.
 */
public class CourseReviewFragment_ViewBinding implements Unbinder {
  private CourseReviewFragment target;

  @UiThread
  public CourseReviewFragment_ViewBinding(CourseReviewFragment target, View source) {
    this.target = target;

    target.rb_score = Utils.findRequiredViewAsType(source, R.id.rb_score, "field 'rb_score'", FloatRatingBar.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseReviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb_score = null;
    target.tv_score = null;
  }
}
