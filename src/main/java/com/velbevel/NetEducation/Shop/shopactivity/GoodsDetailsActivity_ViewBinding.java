/*
 * Wires the views of a goods-details layout into fields of GoodsDetailsActivity and sends clicks
 * from eight views to that activity's single onViewClicked method. The constructor looks each view
 * up under a root view, assigns typed fields on the target and keeps each clickable view in its
 * own field. unbind later uses those fields to detach the listeners, and nulls every field it set,
 * so it must be called once after binding and never twice.
 */
package com.velbevel.NetEducation.Shop.shopactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbevel.NetEducation.widght.CustomScrollView;
import com.velbevel.NetEducation.widght.NoScrollListView;
import com.seition.cloud.pro.guxiao.R;
import com.youth.banner.Banner;

public class GoodsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats a null here as proof that the bindings
   * were already cleared.
   */
  private GoodsDetailsActivity target;

  /**
   * This field and the seven view fields after it hold only the views that got click listeners, so
   * unbind can remove those listeners later.
   */
  private View view2131231060;

  private View view2131231037;

  private View view2131231902;

  private View view2131231903;

  private View view2131230940;

  private View view2131230931;

  private View view2131230959;

  private View view2131231825;

  @UiThread
  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set; otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view has another type;
    // the quoted text names the field in that error.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.titleContent, "field 'titleContent'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_storecount = Utils.findRequiredViewAsType(source, R.id.tv_storecount, "field 'tv_storecount'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_remake = Utils.findRequiredViewAsType(source, R.id.tv_remake, "field 'tv_remake'", TextView.class);
    target.tv_freight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tv_freight'", TextView.class);
    target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    target.deductionly = Utils.findRequiredViewAsType(source, R.id.deductionly, "field 'deductionly'", LinearLayout.class);
    target.tv_deduction = Utils.findRequiredViewAsType(source, R.id.tv_deduction, "field 'tv_deduction'", TextView.class);
    target.myweb = Utils.findRequiredViewAsType(source, R.id.myweb, "field 'myweb'", WebView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CustomScrollView.class);
    target.tv_couponnum = Utils.findRequiredViewAsType(source, R.id.tv_couponnum, "field 'tv_couponnum'", TextView.class);
    target.lv_goodsdetailscomment = Utils.findRequiredViewAsType(source, R.id.lv_goodsdetailscomment, "field 'lv_goodsdetailscomment'", NoScrollListView.class);
    // couponly and dianpu are both stored on the target and clickable, so their description text
    // names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.couponly, "field 'couponly' and method 'onViewClicked'");
    target.couponly = Utils.castView(view, R.id.couponly, "field 'couponly'", LinearLayout.class);
    view2131231037 = view;
    // The debouncing listener filters rapid repeat clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same target method with the clicked view, so the activity must
        // tell the sources apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dianpu, "field 'dianpu' and method 'onViewClicked'");
    target.dianpu = Utils.castView(view, R.id.dianpu, "field 'dianpu'", LinearLayout.class);
    view2131231060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // titleLeft, titleRight, click_buy, click_addcar, click_evation_more and shoucang only get a
    // listener and are not stored on the target.
    view = Utils.findRequiredView(source, R.id.titleLeft, "method 'onViewClicked'");
    view2131231902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleRight, "method 'onViewClicked'");
    view2131231903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_buy, "method 'onViewClicked'");
    view2131230940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_addcar, "method 'onViewClicked'");
    view2131230931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_evation_more, "method 'onViewClicked'");
    view2131230959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoucang, "method 'onViewClicked'");
    view2131231825 = view;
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
    GoodsDetailsActivity target = this.target;
    // A second call to unbind fails here instead of running into the null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so a later unbind call fails at the check above.
    this.target = null;

    // Nulling the fields keeps the activity from holding views once it is unbound.
    target.iv_back = null;
    target.titleContent = null;
    target.banner = null;
    target.tv_price = null;
    target.tv_storecount = null;
    target.tv_title = null;
    target.tv_remake = null;
    target.tv_freight = null;
    target.tv_coupon = null;
    target.deductionly = null;
    target.tv_deduction = null;
    target.myweb = null;
    target.title = null;
    target.iv_share = null;
    target.scrollView = null;
    target.tv_couponnum = null;
    target.lv_goodsdetailscomment = null;
    target.couponly = null;
    target.dianpu = null;

    // Each anonymous listener holds the target, so it is removed from its view before the view
    // field is cleared.
    view2131231037.setOnClickListener(null);
    view2131231037 = null;
    view2131231060.setOnClickListener(null);
    view2131231060 = null;
    view2131231902.setOnClickListener(null);
    view2131231902 = null;
    view2131231903.setOnClickListener(null);
    view2131231903 = null;
    view2131230940.setOnClickListener(null);
    view2131230940 = null;
    view2131230931.setOnClickListener(null);
    view2131230931 = null;
    view2131230959.setOnClickListener(null);
    view2131230959 = null;
    view2131231825.setOnClickListener(null);
    view2131231825 = null;
  }
}
