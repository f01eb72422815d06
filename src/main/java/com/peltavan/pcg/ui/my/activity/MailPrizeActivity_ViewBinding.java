/*
 * Connects MailPrizeActivity's seven view fields to the inflated layout and routes taps on the
 * confirm button and the edit-address icon to onViewClicked through debouncing listeners. unbind
 * undoes all of this and may run only once.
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

public class MailPrizeActivity_ViewBinding<T extends MailPrizeActivity> implements Unbinder {
  protected T target;

  /**
   * The two click views are kept so unbind can remove their listeners.
   */
  private View viewConfirmChange;

  private View viewEditAddress;

  @UiThread
  public MailPrizeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails right away if the id is missing from the layout or the view has
    // another type, rather than leaving the field null.
    target.mTvPinkageMessage = Utils.findRequiredViewAsType(source, R.id.tv_pinkage_message, "field 'mTvPinkageMessage'", TextView.class);
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    target.mTvSelectedNumber = Utils.findRequiredViewAsType(source, R.id.tv_selected_number, "field 'mTvSelectedNumber'", TextView.class);
    target.mTvConsignee = Utils.findRequiredViewAsType(source, R.id.tv_consignee, "field 'mTvConsignee'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvPostage = Utils.findRequiredViewAsType(source, R.id.tv_postage, "field 'mTvPostage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_change, "method 'onViewClicked'");
    viewConfirmChange = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself. The
    // activity's isFastClick check adds a second guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_address, "method 'onViewClicked'");
    viewEditAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvPinkageMessage = null;
    target.mSwipeTarget = null;
    target.mRefresh = null;
    target.mTvSelectedNumber = null;
    target.mTvConsignee = null;
    target.mTvAddress = null;
    target.mTvPostage = null;

    // Clearing the listeners drops their references to the activity; the views are then nulled.
    viewConfirmChange.setOnClickListener(null);
    viewConfirmChange = null;
    viewEditAddress.setOnClickListener(null);
    viewEditAddress = null;

    this.target = null;
  }
}
