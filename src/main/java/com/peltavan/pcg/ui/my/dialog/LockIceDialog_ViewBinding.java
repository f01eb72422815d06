/*
 * Connects the enter button of a LockIceDialog's inflated view to its onViewClicked method and can
 * undo that link once. The constructor installs the click handler, and unbind() removes it and
 * drops both the view and the target.
 */
package com.peltavan.pcg.ui.my.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

public class LockIceDialog_ViewBinding<T extends LockIceDialog> implements Unbinder {
  protected T target;

  private View viewBtnEnter;

  @UiThread
  public LockIceDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no btn_enter; the description string names the method in that
    // error.
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'onViewClicked'");
    viewBtnEnter = view;
    // The debouncing listener drops clicks that arrive right after one already handled, so the
    // dialog is not confirmed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind() fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewBtnEnter.setOnClickListener(null);
    viewBtnEnter = null;

    this.target = null;
  }
}
