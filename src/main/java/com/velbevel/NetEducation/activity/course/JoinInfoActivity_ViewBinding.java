/*
 * Wires a JoinInfoActivity's views and click handlers to its fields, and later releases them. The
 * constructor finds each view by id under a root view and stores it in the matching activity
 * field. It hooks the four LinearLayout rows (zhifubaoly, weixinly, yuely, h5ly) and the
 * click_coupons, click_pay, click_agreement and titleLeft views to the activity's one
 * onViewClicked method. Each view that gets a listener is also kept here, so unbind can detach it.
 * unbind may be called once; after it, the activity's view fields are null.
 */
package com.velbevel.NetEducation.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.widght.ImageViewRoundOval;
import com.seition.cloud.pro.guxiao.R;

public class JoinInfoActivity_ViewBinding implements Unbinder {
  private JoinInfoActivity target;

  /**
   * Each viewNNN field holds a view that was given a click listener, only so unbind can remove
   * that listener again; all of them are null after unbind.
   */
  private View view850;

  private View view830;

  private View view822;

  private View view841;

  private View view258;

  private View view259;

  private View view261;

  private View view512;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set,
   * with every bound id in it, before this constructor runs.
   */
  @UiThread
  public JoinInfoActivity_ViewBinding(JoinInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinInfoActivity_ViewBinding(final JoinInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.iv_classimg = Utils.findRequiredViewAsType(source, R.id.iv_classimg, "field 'iv_classimg'", ImageViewRoundOval.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_classtype = Utils.findRequiredViewAsType(source, R.id.tv_classtype, "field 'tv_classtype'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_totalprice = Utils.findRequiredViewAsType(source, R.id.tv_totalprice, "field 'tv_totalprice'", TextView.class);
    target.tv_couponsnum = Utils.findRequiredViewAsType(source, R.id.tv_couponsnum, "field 'tv_couponsnum'", TextView.class);
    target.tv_couponsnum1 = Utils.findRequiredViewAsType(source, R.id.tv_couponsnum1, "field 'tv_couponsnum1'", TextView.class);
    // A view that is both a field and a click target is looked up once, then cast for the field,
    // so one lookup serves both the field and the listener below.
    view = Utils.findRequiredView(source, R.id.zhifubaoly, "field 'zhifubaoly' and method 'onViewClicked'");
    target.zhifubaoly = Utils.castView(view, R.id.zhifubaoly, "field 'zhifubaoly'", LinearLayout.class);
    view850 = view;
    // Every listener in this constructor calls the same onViewClicked, which has to tell the views
    // apart by id; the debouncing listener drops a tap that arrives while an earlier tap is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zhifubao = Utils.findRequiredViewAsType(source, R.id.zhifubao, "field 'zhifubao'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.weixinly, "field 'weixinly' and method 'onViewClicked'");
    target.weixinly = Utils.castView(view, R.id.weixinly, "field 'weixinly'", LinearLayout.class);
    view830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.weixin = Utils.findRequiredViewAsType(source, R.id.weixin, "field 'weixin'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.yuely, "field 'yuely' and method 'onViewClicked'");
    target.yuely = Utils.castView(view, R.id.yuely, "field 'yuely'", LinearLayout.class);
    view822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.keyongyue = Utils.findRequiredViewAsType(source, R.id.keyongyue, "field 'keyongyue'", TextView.class);
    target.yue = Utils.findRequiredViewAsType(source, R.id.yue, "field 'yue'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.h5ly, "field 'h5ly' and method 'onViewClicked'");
    target.h5ly = Utils.castView(view, R.id.h5ly, "field 'h5ly'", LinearLayout.class);
    view841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.h5 = Utils.findRequiredViewAsType(source, R.id.h5, "field 'h5'", CheckBox.class);
    target.tv_markprice = Utils.findRequiredViewAsType(source, R.id.tv_markprice, "field 'tv_markprice'", TextView.class);
    target.tv_preferential = Utils.findRequiredViewAsType(source, R.id.tv_preferential, "field 'tv_preferential'", TextView.class);
    // This view and the next three only get a listener and no activity field, so the message names
    // just the method.
    view = Utils.findRequiredView(source, R.id.click_coupons, "method 'onViewClicked'");
    view258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_pay, "method 'onViewClicked'");
    view259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_agreement, "method 'onViewClicked'");
    view261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleLeft, "method 'onViewClicked'");
    view512 = view;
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
    // Copying target into a local and checking it first means a second unbind throws before any
    // field or listener is touched.
    JoinInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any activity code that still uses these fields will hit a null.
    target.iv_classimg = null;
    target.tv_title = null;
    target.tv_classtype = null;
    target.tv_price = null;
    target.tv_totalprice = null;
    target.tv_couponsnum = null;
    target.tv_couponsnum1 = null;
    target.zhifubaoly = null;
    target.zhifubao = null;
    target.weixinly = null;
    target.weixin = null;
    target.yuely = null;
    target.keyongyue = null;
    target.yue = null;
    target.h5ly = null;
    target.h5 = null;
    target.tv_markprice = null;
    target.tv_preferential = null;

    // Detaching each listener drops the view's reference to this binding and through it to the
    // activity; the field is cleared right after.
    view850.setOnClickListener(null);
    view850 = null;
    view830.setOnClickListener(null);
    view830 = null;
    view822.setOnClickListener(null);
    view822 = null;
    view841.setOnClickListener(null);
    view841 = null;
    view258.setOnClickListener(null);
    view258 = null;
    view259.setOnClickListener(null);
    view259 = null;
    view261.setOnClickListener(null);
    view261 = null;
    view512.setOnClickListener(null);
    view512 = null;
  }
}
