/*
 * Binds the success page's five views to the activity's fields and routes taps on tv_synthesis to
 * onViewClicked through a debouncing listener. The constructor finds and casts each required view
 * by id, and keeps the clickable one so unbind can drop its listener. unbind nulls the fields,
 * clears that listener and then target, so calling it twice throws IllegalStateException.
 */
package com.peltavan.pcg.ui.discover.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

public class SyntheticSuccessActivity_ViewBinding<T extends SyntheticSuccessActivity> implements Unbinder {
  protected T target;

  private View tvSynthesisView;

  @UiThread
  public SyntheticSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivLight = Utils.findRequiredViewAsType(source, R.id.iv_light, "field 'ivLight'", ImageView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.bgLayout = Utils.findRequiredViewAsType(source, R.id.bg_layout, "field 'bgLayout'", LinearLayout.class);
    // The description names both the field and the click method, and is used in the error thrown
    // when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_synthesis, "field 'tvSynthesis' and method 'onViewClicked'");
    target.tvSynthesis = Utils.castView(view, R.id.tv_synthesis, "field 'tvSynthesis'", TextView.class);
    tvSynthesisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLight = null;
    target.ivPic = null;
    target.tvName = null;
    target.bgLayout = null;
    target.tvSynthesis = null;

    // Clearing the listener removes the view's reference to it, and the listener holds the
    // activity as target.
    tvSynthesisView.setOnClickListener(null);
    tvSynthesisView = null;

    this.target = null;
  }
}
