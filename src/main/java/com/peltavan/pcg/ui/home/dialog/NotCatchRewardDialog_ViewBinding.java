/*
 * Connects a NotCatchRewardDialog to its inflated layout. The constructor looks up each required
 * view by id, stores it in the dialog's field, and gives btn_go and btn_enter debounced click
 * listeners that call onViewClicked. unbind undoes all of this and can succeed only once per
 * binding.
 */
package com.peltavan.pcg.ui.home.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

public class NotCatchRewardDialog_ViewBinding<T extends NotCatchRewardDialog> implements Unbinder {
  protected T target;

  private View btnGoView;

  private View btnEnterView;

  /**
   * findRequiredView and castView throw if an id is missing from the layout or has the wrong type,
   * naming the field in the message.
   */
  @UiThread
  public NotCatchRewardDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvIce = Utils.findRequiredViewAsType(source, R.id.tv_ice, "field 'mTvIce'", TextView.class);
    target.mTvFragment = Utils.findRequiredViewAsType(source, R.id.tv_fragment, "field 'mTvFragment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_go, "field 'mBtnGo' and method 'onViewClicked'");
    target.mBtnGo = Utils.castView(view, R.id.btn_go, "field 'mBtnGo'", Button.class);
    // Kept so unbind can detach the listener after the target's field is nulled.
    btnGoView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable post runs on the
    // main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'mBtnEnter' and method 'onViewClicked'");
    target.mBtnEnter = Utils.castView(view, R.id.btn_enter, "field 'mBtnEnter'", Button.class);
    btnEnterView = view;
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
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvIce = null;
    target.mTvFragment = null;
    target.mBtnGo = null;
    target.mBtnEnter = null;

    // Removing the listeners drops the views' references to the dialog held by the anonymous
    // classes.
    btnGoView.setOnClickListener(null);
    btnGoView = null;
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;

    this.target = null;
  }
}
