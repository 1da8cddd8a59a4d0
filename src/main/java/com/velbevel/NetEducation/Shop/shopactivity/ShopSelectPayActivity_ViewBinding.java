/*
 * Connects ShopSelectPayActivity to its layout. The constructor looks up five views by id and
 * assigns them to the activity's fields, then attaches debounced click listeners to five more
 * views, each forwarding to onViewClicked. The clickable views are kept in fields so that unbind
 * can detach their listeners, and unbind also clears the activity's view fields. unbind may run
 * only once: after it the target is null and a second call throws.
 */
package com.velbevel.NetEducation.Shop.shopactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seition.cloud.pro.guxiao.R;

public class ShopSelectPayActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. unbind sets it to null, which marks the binding as
     * cleared.
     */
    private ShopSelectPayActivity target;

    /**
     * Views that hold click listeners, kept only so that unbind can remove them.
     */
    private View view2131232192;
    private View view2131232174;
    private View view2131232187;
    private View view2131230990;
    private View view2131231902;

    @UiThread
    public ShopSelectPayActivity_ViewBinding(ShopSelectPayActivity target) {
        // Without an explicit source, views are looked up from the activity's window decor view,
        // so this must run after the layout has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopSelectPayActivity_ViewBinding(final ShopSelectPayActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.tv_paymoney = Utils.findRequiredViewAsType(source, R.id.tv_paymoney, "field 'tv_paymoney'", TextView.class);
        target.keyongyue = Utils.findRequiredViewAsType(source, R.id.keyongyue, "field 'keyongyue'", TextView.class);
        target.zhifubao = Utils.findRequiredViewAsType(source, R.id.zhifubao, "field 'zhifubao'", CheckBox.class);
        target.weixin = Utils.findRequiredViewAsType(source, R.id.weixin, "field 'weixin'", CheckBox.class);
        target.yue = Utils.findRequiredViewAsType(source, R.id.yue, "field 'yue'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.zhifubaoly, "method 'onViewClicked'");
        view2131232192 = view;
        // The debouncing listener drops clicks that arrive before the main thread re-enables it
        // after the previous click. This keeps a quick double tap on the pay button from sending
        // two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.weixinly, "method 'onViewClicked'");
        view2131232174 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yuely, "method 'onViewClicked'");
        view2131232187 = view;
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
        ShopSelectPayActivity target = this.target;
        // target is cleared right after this check, so a second unbind fails here instead of
        // touching nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_paymoney = null;
        target.keyongyue = null;
        target.zhifubao = null;
        target.weixin = null;
        target.yue = null;

        // Removing the listeners drops their references to the activity, so these views no longer
        // call onViewClicked after unbinding.
        view2131232192.setOnClickListener(null);
        view2131232192 = null;
        view2131232174.setOnClickListener(null);
        view2131232174 = null;
        view2131232187.setOnClickListener(null);
        view2131232187 = null;
        view2131230990.setOnClickListener(null);
        view2131230990 = null;
        view2131231902.setOnClickListener(null);
        view2131231902 = null;
    }
}
