/*
 * Binds MainActivity's views to its fields by id and wires one click handler. The constructor
 * looks up each required view in `source` and assigns it to `target`: a container frame, four
 * radio buttons and their group, two progress bars, a text view, and the ll_dimension_door layout.
 * The layout's clicks go to `onViewClicked()`. `unbind()` nulls every bound field, detaches that
 * listener and clears the target, so it must run once, after the constructor.
 */
package com.peltavan.pcg.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so `unbind()` can detach the click listener from the same view.
   */
  private View dimensionDoorView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    target.mRbHome = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'mRbHome'", RadioButton.class);
    target.mRbInvite = Utils.findRequiredViewAsType(source, R.id.rb_invite, "field 'mRbInvite'", RadioButton.class);
    target.mRbDiscover = Utils.findRequiredViewAsType(source, R.id.rb_discover, "field 'mRbDiscover'", RadioButton.class);
    target.mRbMy = Utils.findRequiredViewAsType(source, R.id.rb_my, "field 'mRbMy'", RadioButton.class);
    target.mRgMenu = Utils.findRequiredViewAsType(source, R.id.rg_menu, "field 'mRgMenu'", RadioGroup.class);
    target.mPrIntensify = Utils.findRequiredViewAsType(source, R.id.pr_intensify, "field 'mPrIntensify'", ProgressBar.class);
    target.mPrIntensifyInside = Utils.findRequiredViewAsType(source, R.id.pr_intensify_inside, "field 'mPrIntensifyInside'", ProgressBar.class);
    target.mTvIntensify = Utils.findRequiredViewAsType(source, R.id.tv_intensify, "field 'mTvIntensify'", TextView.class);
    // A single lookup serves both the field and the click binding, so the description string names
    // both for the library's missing-view error.
    View view = Utils.findRequiredView(source, R.id.ll_dimension_door, "field 'mLlDimensionDoor' and method 'onViewClicked'");
    target.mLlDimensionDoor = Utils.castView(view, R.id.ll_dimension_door, "field 'mLlDimensionDoor'", LinearLayout.class);
    dimensionDoorView = view;
    // The debouncing listener drops rapid repeat clicks, so quick double taps give one
    // `onViewClicked()`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second `unbind()` call finds `target` already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFlContainer = null;
    target.mRbHome = null;
    target.mRbInvite = null;
    target.mRbDiscover = null;
    target.mRbMy = null;
    target.mRgMenu = null;
    target.mPrIntensify = null;
    target.mPrIntensifyInside = null;
    target.mTvIntensify = null;
    target.mLlDimensionDoor = null;

    dimensionDoorView.setOnClickListener(null);
    dimensionDoorView = null;

    this.target = null;
  }
}
