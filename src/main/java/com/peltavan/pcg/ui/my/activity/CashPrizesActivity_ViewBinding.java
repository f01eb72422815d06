/*
 * Connects CashPrizesActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields, and routes both confirm buttons to onViewClicked through
 * ButterKnife's debouncing click listeners. The two button views are kept so that unbind can
 * remove their listeners. unbind then clears every field and the target, and a second call throws
 * because the target is already null.
 */
package com.peltavan.pcg.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;
import com.peltavan.pcg.widgets.refresh.base.SwipeToLoadLayout;

public class CashPrizesActivity_ViewBinding<T extends CashPrizesActivity> implements Unbinder {
  protected T target;

  private View viewBtnConfirmChange;

  private View viewBtnConfirmIce;

  @UiThread
  public CashPrizesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or is of another type, and the message names the
    // field.
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    target.mTVGameCurrency = Utils.findRequiredViewAsType(source, R.id.tv_game_currency, "field 'mTVGameCurrency'", TextView.class);
    target.mTvGameIce = Utils.findRequiredViewAsType(source, R.id.tv_game_ice, "field 'mTvGameIce'", TextView.class);
    target.mTvSelectedNumber = Utils.findRequiredViewAsType(source, R.id.tv_selected_number, "field 'mTvSelectedNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_change, "method 'onViewClicked'");
    viewBtnConfirmChange = view;
    // Both buttons share one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_ice, "method 'onViewClicked'");
    viewBtnConfirmIce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeTarget = null;
    target.mRefresh = null;
    target.mTVGameCurrency = null;
    target.mTvGameIce = null;
    target.mTvSelectedNumber = null;

    // Removing the listeners means the views no longer call back into the activity after
    // unbinding.
    viewBtnConfirmChange.setOnClickListener(null);
    viewBtnConfirmChange = null;
    viewBtnConfirmIce.setOnClickListener(null);
    viewBtnConfirmIce = null;

    this.target = null;
  }
}
