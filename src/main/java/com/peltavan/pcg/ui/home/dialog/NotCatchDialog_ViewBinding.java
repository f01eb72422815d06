/*
 * Binds a NotCatchDialog to its view. The title and content text views are stored in their fields,
 * and both buttons are stored and wired through debouncing listeners to onViewClicked, which tells
 * them apart by view id. unbind clears all four fields, removes both click listeners and throws
 * IllegalStateException if the bindings were already cleared.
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

public class NotCatchDialog_ViewBinding<T extends NotCatchDialog> implements Unbinder {
  protected T target;

  /**
   * Kept alongside enterButton so unbind can detach both click listeners after the target's button
   * fields are nulled.
   */
  private View cancelButton;

  private View enterButton;

  @UiThread
  public NotCatchDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onViewClicked'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    cancelButton = view;
    // Each button gets its own listener instance, and both call the same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'mBtnEnter' and method 'onViewClicked'");
    target.mBtnEnter = Utils.castView(view, R.id.btn_enter, "field 'mBtnEnter'", Button.class);
    enterButton = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mBtnCancel = null;
    target.mBtnEnter = null;

    cancelButton.setOnClickListener(null);
    cancelButton = null;
    enterButton.setOnClickListener(null);
    enterButton = null;

    this.target = null;
  }
}
