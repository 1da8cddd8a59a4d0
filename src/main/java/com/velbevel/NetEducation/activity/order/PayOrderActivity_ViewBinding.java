/*
 * Binds PayOrderActivity's view fields and click handlers to views found under a root view, and
 * undoes both in unbind. The constructor looks up each required view by id and stores a typed
 * reference in the activity's field. For eight clickable views it attaches a debouncing listener
 * that forwards to the single target.onViewClicked(View), which must tell the sources apart by
 * view id. Those eight views are also kept in this object's fields so unbind can detach their
 * listeners, and unbind may run only once after construction.
 */
package com.velbevel.NetEducation.activity.order;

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

public class PayOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which nulls it to mark the binding as cleared.
   */
  private PayOrderActivity target;

  /**
   * This and the seven View fields below are held only so unbind can remove the click listener set
   * on each in the constructor.
   */
  private View view2131232192;

  private View view2131232174;

  private View view2131232187;

  private View view2131231323;

  private View view2131230952;

  private View view2131231902;

  private View view2131230990;

  private View view2131231015;

  @UiThread
  public PayOrderActivity_ViewBinding(PayOrderActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayOrderActivity_ViewBinding(final PayOrderActivity target, View source) {
    this.target = target;

    // Reused temporary for each view that also gets a click listener, so one lookup can both fill
    // a field and be remembered for unbind.
    View view;
    // findRequiredViewAsType throws, with a message naming the quoted field, if the id is absent
    // or the view is not of the given class, so the layout and field types must agree.
    target.iv_classimg = Utils.findRequiredViewAsType(source, R.id.iv_classimg, "field 'iv_classimg'", ImageViewRoundOval.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_classtype = Utils.findRequiredViewAsType(source, R.id.tv_classtype, "field 'tv_classtype'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_totalprice = Utils.findRequiredViewAsType(source, R.id.tv_totalprice, "field 'tv_totalprice'", TextView.class);
    target.tv_couponsnum = Utils.findRequiredViewAsType(source, R.id.tv_couponsnum, "field 'tv_couponsnum'", TextView.class);
    // Looked up untyped first because the same view is both cast into target.zhifubaoly and stored
    // for listener removal.
    view = Utils.findRequiredView(source, R.id.zhifubaoly, "field 'zhifubaoly' and method 'onViewClicked'");
    target.zhifubaoly = Utils.castView(view, R.id.zhifubaoly, "field 'zhifubaoly'", LinearLayout.class);
    view2131232192 = view;
    // Every listener in this constructor calls the same target method, and the debouncing base
    // filters rapid repeated clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zhifubao = Utils.findRequiredViewAsType(source, R.id.zhifubao, "field 'zhifubao'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.weixinly, "field 'weixinly' and method 'onViewClicked'");
    target.weixinly = Utils.castView(view, R.id.weixinly, "field 'weixinly'", LinearLayout.class);
    view2131232174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.weixin = Utils.findRequiredViewAsType(source, R.id.weixin, "field 'weixin'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.yuely, "field 'yuely' and method 'onViewClicked'");
    target.yuely = Utils.castView(view, R.id.yuely, "field 'yuely'", LinearLayout.class);
    view2131232187 = view;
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
    view2131231323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.h5 = Utils.findRequiredViewAsType(source, R.id.h5, "field 'h5'", CheckBox.class);
    target.tv_markprice = Utils.findRequiredViewAsType(source, R.id.tv_markprice, "field 'tv_markprice'", TextView.class);
    target.tv_preferential = Utils.findRequiredViewAsType(source, R.id.tv_preferential, "field 'tv_preferential'", TextView.class);
    // The four views from here on have no activity field; they are looked up only to attach the
    // click handler, so the description names only the method.
    view = Utils.findRequiredView(source, R.id.click_coupons, "method 'onViewClicked'");
    view2131230952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_pay, "method 'onViewClicked'");
    view2131230990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_xieyi, "method 'onViewClicked'");
    view2131231015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleLeft, "method 'onViewClicked'");
    view2131231902 = view;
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
    PayOrderActivity target = this.target;
    // A second unbind call reaches this throw because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from reaching these views after unbind.
    target.iv_classimg = null;
    target.tv_title = null;
    target.tv_classtype = null;
    target.tv_price = null;
    target.tv_totalprice = null;
    target.tv_couponsnum = null;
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

    // Each anonymous listener captures target, so removing it drops the view's reference to the
    // activity.
    view2131232192.setOnClickListener(null);
    view2131232192 = null;
    view2131232174.setOnClickListener(null);
    view2131232174 = null;
    view2131232187.setOnClickListener(null);
    view2131232187 = null;
    view2131231323.setOnClickListener(null);
    view2131231323 = null;
    view2131230952.setOnClickListener(null);
    view2131230952 = null;
    view2131230990.setOnClickListener(null);
    view2131230990 = null;
    view2131231015.setOnClickListener(null);
    view2131231015 = null;
    view2131231902.setOnClickListener(null);
    view2131231902 = null;
  }
}
