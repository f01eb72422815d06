/*
 * Connects TreasureFragment's three view fields to its inflated layout. The constructor fills
 * mRefresh, rvIceSquare and rvIceBuilding before initViews uses them. unbind sets all three back
 * to null and drops the fragment, after which those fields must not be used.
 */
package com.peltavan.pcg.ui.treasure.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;
import com.peltavan.pcg.widgets.refresh.base.SwipeToLoadLayout;

/**
 * Binds TreasureFragment's refresh layout and its two lists; every lookup is required.
 */
public class TreasureFragment_ViewBinding<T extends TreasureFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TreasureFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup checks both the id and the class, so a layout whose refresh view is not a
    // SwipeToLoadLayout fails at bind time rather than at first use.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    target.rvIceSquare = Utils.findRequiredViewAsType(source, R.id.rv_ice_square, "field 'rvIceSquare'", RecyclerView.class);
    target.rvIceBuilding = Utils.findRequiredViewAsType(source, R.id.rv_ice_building, "field 'rvIceBuilding'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefresh = null;
    target.rvIceSquare = null;
    target.rvIceBuilding = null;

    this.target = null;
  }
}
