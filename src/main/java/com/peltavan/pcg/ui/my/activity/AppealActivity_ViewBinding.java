/*
 * Binds the appeal screen's reason list, prize image, name and catch-time views into the activity.
 * It also routes clicks on the catch-video link and the commit button to onViewClicked. Those two
 * views are held here only for unbinding, since the activity has no fields for them. unbind undoes
 * every step: it nulls the four fields, detaches both listeners and drops the target, after which
 * a second call throws.
 */
package com.peltavan.pcg.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

public class AppealActivity_ViewBinding<T extends AppealActivity> implements Unbinder {
  protected T target;

  private View viewCatchVideo;

  private View viewCommitAppeal;

  @UiThread
  public AppealActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing from the layout or has another type; the description names the
    // field in the message.
    target.mRvAppealReason = Utils.findRequiredViewAsType(source, R.id.rv_appeal_reason, "field 'mRvAppealReason'", RecyclerView.class);
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCatchTime = Utils.findRequiredViewAsType(source, R.id.tv_catch_time, "field 'mTvCatchTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_catch_video, "method 'onViewClicked'");
    viewCatchVideo = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so one press does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit_appeal, "method 'onViewClicked'");
    viewCommitAppeal = view;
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
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvAppealReason = null;
    target.mIvPic = null;
    target.mTvName = null;
    target.mTvCatchTime = null;

    // Removing the listeners releases their references to the activity.
    viewCatchVideo.setOnClickListener(null);
    viewCatchVideo = null;
    viewCommitAppeal.setOnClickListener(null);
    viewCommitAppeal = null;

    this.target = null;
  }
}
