/*
 * Connects a PenguinDialog to its inflated layout. The constructor looks up each required view by
 * id, stores it in the dialog's field, and gives btn_cancel and btn_enter debounced click
 * listeners that call onViewClicked. unbind nulls those fields and detaches the listeners, and can
 * succeed only once.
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

public class PenguinDialog_ViewBinding<T extends PenguinDialog> implements Unbinder {
  protected T target;

  private View btnCancelView;

  private View btnEnterView;

  /**
   * A missing id or a view of the wrong type makes these lookups throw, naming the field in the
   * message.
   */
  @UiThread
  public PenguinDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onViewClicked'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    // Kept so unbind can detach the listener after the target's field is nulled.
    btnCancelView = view;
    // The debouncer ignores clicks arriving before its main-thread re-enable post runs, so a
    // double tap calls onViewClicked once.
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
    target.mBtnCancel = null;
    target.mBtnEnter = null;

    // Removing the listeners drops the views' references to the dialog held by the anonymous
    // classes.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;

    this.target = null;
  }
}
