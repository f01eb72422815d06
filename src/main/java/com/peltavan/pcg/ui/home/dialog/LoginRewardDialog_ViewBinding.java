/*
 * Binds a LoginRewardDialog to its view. The grid RecyclerView goes into mRvDayReward, and the
 * enter button, which has no field, is only wired to onViewClicked through a debouncing listener.
 * unbind clears the field and the button's listener and throws if called twice.
 */
package com.peltavan.pcg.ui.home.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

public class LoginRewardDialog_ViewBinding<T extends LoginRewardDialog> implements Unbinder {
  protected T target;

  /**
   * The only reference to the enter button, kept so unbind can remove its listener.
   */
  private View enterButton;

  @UiThread
  public LoginRewardDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRvDayReward = Utils.findRequiredViewAsType(source, R.id.rv_day_reward, "field 'mRvDayReward'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'onViewClicked'");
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

    target.mRvDayReward = null;

    enterButton.setOnClickListener(null);
    enterButton = null;

    this.target = null;
  }
}
