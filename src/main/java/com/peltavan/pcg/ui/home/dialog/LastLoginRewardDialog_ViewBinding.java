/*
 * Connects a LastLoginRewardDialog to its inflated view: the constructor looks up each required
 * view by id, stores it in the matching field and routes enter-button clicks to onViewClicked.
 * unbind reverses all of this. The description strings only name the field or method in the error
 * raised when a view is missing or has the wrong type.
 */
package com.peltavan.pcg.ui.home.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

public class LastLoginRewardDialog_ViewBinding<T extends LastLoginRewardDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still detach the click listener after the target's mBtnEnter field has been
   * cleared.
   */
  private View enterButton;

  @UiThread
  public LastLoginRewardDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'mBtnEnter' and method 'onViewClicked'");
    target.mBtnEnter = Utils.castView(view, R.id.btn_enter, "field 'mBtnEnter'", Button.class);
    enterButton = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next pass
    // of the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'mRlBg'", RelativeLayout.class);
    target.mIvXunZhang = Utils.findRequiredViewAsType(source, R.id.iv_xunzhang, "field 'mIvXunZhang'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so any later call fails here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvMessage = null;
    target.mTvHint = null;
    target.mBtnEnter = null;
    target.mRlBg = null;
    target.mIvXunZhang = null;

    enterButton.setOnClickListener(null);
    enterButton = null;

    this.target = null;
  }
}
