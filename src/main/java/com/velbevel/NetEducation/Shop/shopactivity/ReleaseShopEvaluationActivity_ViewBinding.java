/*
 * Binds the evaluation activity's list view into its field and routes the commit button to
 * onViewClicked through a debouncing listener. unbind clears the field, removes the listener, and
 * throws if it is called twice.
 */
package com.velbevel.NetEducation.Shop.shopactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seition.cloud.pro.guxiao.R;

public class ReleaseShopEvaluationActivity_ViewBinding implements Unbinder {
  private ReleaseShopEvaluationActivity target;

  private View clickCommitView;

  @UiThread
  public ReleaseShopEvaluationActivity_ViewBinding(ReleaseShopEvaluationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseShopEvaluationActivity_ViewBinding(final ReleaseShopEvaluationActivity target,
      View source) {
    this.target = target;

    View view;
    target.lv_evaluation = Utils.findRequiredViewAsType(source, R.id.lv_evaluation, "field 'lv_evaluation'", ListView.class);
    // The commit button is bound for its click only and has no activity field. The view is kept
    // here only so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.click_commit, "method 'onViewClicked'");
    clickCommitView = view;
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
    ReleaseShopEvaluationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_evaluation = null;

    clickCommitView.setOnClickListener(null);
    clickCommitView = null;
  }
}
