/*
 * Binds the picture viewer's title views and pager from its layout, and routes pager and
 * back-button clicks to onClick. unbind clears the fields, detaches both listeners and can be
 * called only once.
 */
package com.peltavan.pcg.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

public class ShowPictureActivity_ViewBinding<T extends ShowPictureActivity> implements Unbinder {
  protected T target;

  private View viewViewpager;

  private View viewTitleLeft;

  @UiThread
  public ShowPictureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'mTvTitleContent'", TextView.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", RelativeLayout.class);
    // A single lookup serves both the mViewpager field and the click binding; castView then checks
    // that the view is a ViewPager.
    view = Utils.findRequiredView(source, R.id.viewpager, "field 'mViewpager' and method 'onClick'");
    target.mViewpager = Utils.castView(view, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    viewViewpager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back button gets only a click binding, so it is kept in viewTitleLeft just so unbind can
    // detach it.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "method 'onClick'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitleContent = null;
    target.mLlTitle = null;
    target.mViewpager = null;

    // Detaching the listeners releases the activity reference captured in their doClick methods.
    viewViewpager.setOnClickListener(null);
    viewViewpager = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;

    this.target = null;
  }
}
