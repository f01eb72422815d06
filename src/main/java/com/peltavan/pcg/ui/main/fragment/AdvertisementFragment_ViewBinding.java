/*
 * Binds the ad fragment's image and countdown views from an inflated layout and routes clicks on
 * both to the fragment's onClick. The constructor looks up each required view, casts it into the
 * fragment's field and keeps its own reference for unbinding. unbind clears the fragment fields,
 * detaches both listeners and drops the target, so a second unbind throws.
 */
package com.peltavan.pcg.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;
import com.peltavan.pcg.widgets.CountDownView;

public class AdvertisementFragment_ViewBinding<T extends AdvertisementFragment> implements Unbinder {
  protected T target;

  private View viewIvAd;

  private View viewCountDown;

  @UiThread
  public AdvertisementFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the exception thrown when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'ivAd' and method 'onClick'");
    target.ivAd = Utils.castView(view, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    viewIvAd = view;
    // Butter Knife's debouncing listener drops a second tap that arrives before the first click
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.countDownView, "field 'countDownView' and method 'onClick'");
    target.countDownView = Utils.castView(view, R.id.countDownView, "field 'countDownView'", CountDownView.class);
    viewCountDown = view;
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
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAd = null;
    target.countDownView = null;

    // Detaching the listeners releases their references to the fragment.
    viewIvAd.setOnClickListener(null);
    viewIvAd = null;
    viewCountDown.setOnClickListener(null);
    viewCountDown = null;

    this.target = null;
  }
}
