/*
 * Connects MyFragmentActivity's three view fields to the inflated layout. It wires no click
 * listeners, and unbind nulls the fields again and may run only once.
 */
package com.peltavan.pcg.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;
import com.peltavan.pcg.widgets.NumberTextView;
import com.peltavan.pcg.widgets.refresh.base.SwipeToLoadLayout;

public class MyFragmentActivity_ViewBinding<T extends MyFragmentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyFragmentActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup fails right away on a missing id or a wrong view type.
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    target.mTvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'mTvAccountBalance'", NumberTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeTarget = null;
    target.mRefresh = null;
    target.mTvAccountBalance = null;

    this.target = null;
  }
}
