/*
 * Binds ShareImgActivity's views. The constructor looks up back and img into the activity's fields
 * and gives back, click_save, click_share and click_shareimg debounced click listeners that all
 * call onViewClicked. Each listener view is kept in a field so that unbind can detach it and clear
 * the activity's fields.
 */
package com.velbevel.NetEducation.activity.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seition.cloud.pro.guxiao.R;

public class ShareImgActivity_ViewBinding implements Unbinder {
  private ShareImgActivity target;

  private View viewBack;

  private View viewClickSave;

  private View viewClickShare;

  private View viewClickShareimg;

  @UiThread
  public ShareImgActivity_ViewBinding(ShareImgActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareImgActivity_ViewBinding(final ShareImgActivity target, View source) {
    this.target = target;

    View view;
    // The description names both uses of back and appears in the error raised if the view is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // Repeated taps that arrive before the listener re-enables are dropped before reaching
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.click_save, "method 'onViewClicked'");
    viewClickSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_share, "method 'onViewClicked'");
    viewClickShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_shareimg, "method 'onViewClicked'");
    viewClickShareimg = view;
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
    ShareImgActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.img = null;

    // Detaching each listener stops the views from holding listeners that reference the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewClickSave.setOnClickListener(null);
    viewClickSave = null;
    viewClickShare.setOnClickListener(null);
    viewClickShare = null;
    viewClickShareimg.setOnClickListener(null);
    viewClickShareimg = null;
  }
}
