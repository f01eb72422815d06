/*
 * Binds an OtherAppealReasonDialog's reason field and its cancel and commit buttons from the
 * inflated view, then clears them in unbind(). Both buttons go to the same onViewClicked, which
 * tells them apart by view id. The button views are kept so their listeners can be removed later.
 */
package com.peltavan.pcg.ui.my.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

public class OtherAppealReasonDialog_ViewBinding<T extends OtherAppealReasonDialog> implements Unbinder {
  protected T target;

  private View viewBtnCancel;

  private View viewBtnCommit;

  @UiThread
  public OtherAppealReasonDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if edt_appeal_reason is missing or is not an EditText, so the dialog never runs with
    // this field null.
    target.mEdtAppealReason = Utils.findRequiredViewAsType(source, R.id.edt_appeal_reason, "field 'mEdtAppealReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    viewBtnCancel = view;
    // Cancel and commit share one handler method, and each click is debounced so a quick double
    // tap runs it once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    viewBtnCommit = view;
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
    // Reads the target into a local first, so the null check and the field clearing below use the
    // same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the field stops the fragment from holding the view after its view is destroyed.
    target.mEdtAppealReason = null;

    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;

    this.target = null;
  }
}
