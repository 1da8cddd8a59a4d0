/*
 * ButterKnife binding for ShopMainFragment1, created by ButterKnife.bind in onCreateView. The
 * constructor looks up each @BindView view in the inflated source and wires the titleLeft click to
 * onViewClicked. unbind clears those fields and the listener, and works only once.
 */
package com.velbevel.NetEducation.Shop.shopfragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seition.cloud.pro.guxiao.R;
import com.youth.banner.Banner;

public class ShopMainFragment1_ViewBinding implements Unbinder {
  private ShopMainFragment1 target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View titleLeftView;

  @UiThread
  public ShopMainFragment1_ViewBinding(final ShopMainFragment1 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has a different view
    // type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.titleLeft, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.titleLeft, "field 'titleLeft'", LinearLayout.class);
    titleLeftView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, which blocks
    // double taps on the back control.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.titleContent, "field 'titleContent'", TextView.class);
    target.rv_hotmarket = Utils.findRequiredViewAsType(source, R.id.rv_hotmarket, "field 'rv_hotmarket'", RecyclerView.class);
    target.rv_goodsrecommend = Utils.findRequiredViewAsType(source, R.id.rv_goodsrecommend, "field 'rv_goodsrecommend'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopMainFragment1 target = this.target;
    // target is cleared first, so a second unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.titleLeft = null;
    target.titleContent = null;
    target.rv_hotmarket = null;
    target.rv_goodsrecommend = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
