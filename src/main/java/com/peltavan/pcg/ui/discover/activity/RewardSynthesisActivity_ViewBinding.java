/*
 * Connects the activity's annotated fields and click handler to the views in its layout, and
 * undoes that on unbind. The constructor looks up each required view by id, casts it to the
 * field's type and stores it on the target. The two buttons are also kept in private fields so
 * unbind can clear their listeners. unbind nulls every field it set, then the listeners and their
 * view references, then target, so a second call throws IllegalStateException.
 */
package com.peltavan.pcg.ui.discover.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

/**
 * Binds four views. btn_synthesis and btn_piece_synthesis get click listeners, which call
 * onViewClicked through a debouncing listener.
 */
public class RewardSynthesisActivity_ViewBinding<T extends RewardSynthesisActivity> implements Unbinder {
  protected T target;

  private View btnSynthesisView;

  private View btnPieceSynthesisView;

  @UiThread
  public RewardSynthesisActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvFragmentNumber = Utils.findRequiredViewAsType(source, R.id.tv_fragment_number, "field 'tvFragmentNumber'", TextView.class);
    // findRequiredView throws when the id is absent from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_synthesis, "field 'btnSynthesis' and method 'onViewClicked'");
    target.btnSynthesis = Utils.castView(view, R.id.btn_synthesis, "field 'btnSynthesis'", Button.class);
    btnSynthesisView = view;
    // Both buttons share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_piece_synthesis, "field 'btnPieceSynthesis' and method 'onViewClicked'");
    target.btnPieceSynthesis = Utils.castView(view, R.id.btn_piece_synthesis, "field 'btnPieceSynthesis'", Button.class);
    btnPieceSynthesisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvSynthesis = Utils.findRequiredViewAsType(source, R.id.rv_synthesis, "field 'rvSynthesis'", RecyclerView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFragmentNumber = null;
    target.btnSynthesis = null;
    target.btnPieceSynthesis = null;
    target.rvSynthesis = null;

    // Removing the listeners stops the buttons from keeping a reference to the activity.
    btnSynthesisView.setOnClickListener(null);
    btnSynthesisView = null;
    btnPieceSynthesisView.setOnClickListener(null);
    btnPieceSynthesisView = null;

    this.target = null;
  }
}
