/*
 * Binds RechargeActivity's content layout, balance text and recharge grid by id, and sends clicks
 * on the WeChat and Alipay buttons to onViewClicked through debouncing listeners. unbind clears
 * those fields and listeners and throws if it is called a second time.
 */
package com.peltavan.pcg.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

public class RechargeActivity_ViewBinding<T extends RechargeActivity> implements Unbinder {
    protected T target;
    /**
     * The pay buttons have no fields on the activity, so these references are what let unbind
     * remove their listeners.
     */
    private View wechatPayView;
    private View alipayView;

    @UiThread
    public RechargeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent'");
        target.llContent = Utils.castView(view, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_account_balance, "field 'mTvAccountBalance'");
        target.mTvAccountBalance = Utils.castView(view, R.id.tv_account_balance, "field 'mTvAccountBalance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rv_recharge, "field 'mRvRecharge'");
        target.mRvRecharge = Utils.castView(view, R.id.rv_recharge, "field 'mRvRecharge'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_wechat_pay, "method 'onViewClicked'");
        wechatPayView = view;
        // Both pay buttons share onViewClicked, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_alipay, "method 'onViewClicked'");
        alipayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.llContent = null;
        target.mTvAccountBalance = null;
        target.mRvRecharge = null;

        // Each listener holds the target, so it is removed before the view reference is dropped.
        wechatPayView.setOnClickListener(null);
        wechatPayView = null;
        alipayView.setOnClickListener(null);
        alipayView = null;

        this.target = null;
    }
}
