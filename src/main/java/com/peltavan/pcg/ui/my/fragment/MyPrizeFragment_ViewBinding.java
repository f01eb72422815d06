/*
 * Connects MyPrizeFragment to its layout: the constructor finds each required view in source,
 * casts it and stores it in the fragment's fields. It also sends clicks on the two text views to
 * onViewClicked. unbind reverses this: it clears the fields, removes both click listeners and
 * drops the target. A second call throws.
 */
package com.peltavan.pcg.ui.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;
import com.peltavan.pcg.widgets.refresh.base.SwipeToLoadLayout;

public class MyPrizeFragment_ViewBinding<T extends MyPrizeFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listeners from these views later.
   */
  private View exchangeView;
  private View sendView;

  @UiThread
  public MyPrizeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeToLoadLayout.class);

    // One lookup serves both the field and the click handler, so the cast and the listener apply
    // to the same view.
    View exchange = Utils.findRequiredView(source, R.id.tv_exchange_game_currency, "field 'mTvExchangeGameCurrency' and method 'onViewClicked'");
    target.mTvExchangeGameCurrency = Utils.castView(exchange, R.id.tv_exchange_game_currency, "field 'mTvExchangeGameCurrency'", TextView.class);
    exchangeView = exchange;
    // The debouncing listener drops a second click that arrives right after the first, so a fast
    // double tap doesn't open the screen twice.
    exchange.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    View send = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onViewClicked'");
    target.mTvSend = Utils.castView(send, R.id.tv_send, "field 'mTvSend'", TextView.class);
    sendView = send;
    send.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    target.mRlJishou = Utils.findRequiredViewAsType(source, R.id.rl_jishou, "field 'mRlJishou'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call fails loudly here instead of
    // touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeTarget = null;
    target.mRefresh = null;
    target.mTvExchangeGameCurrency = null;
    target.mTvSend = null;
    target.mRlJishou = null;


    // The anonymous listeners hold the fragment, so removing them stops the views from keeping it
    // reachable after unbind.
    exchangeView.setOnClickListener(null);
    exchangeView = null;
    sendView.setOnClickListener(null);
    sendView = null;



        this.target = null;
  }
}
