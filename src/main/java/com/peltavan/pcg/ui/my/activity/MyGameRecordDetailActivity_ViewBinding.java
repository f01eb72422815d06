/*
 * Wires MyGameRecordDetailActivity's seven view fields to their ids and routes clicks on the video
 * and appeal views to its onViewClicked. The constructor sets up both; unbind undoes both, and a
 * second call throws.
 */
package com.peltavan.pcg.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;

public class MyGameRecordDetailActivity_ViewBinding<T extends MyGameRecordDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listeners it set.
     */
    private View catchVideoView;
    private View appealView;

    @UiThread
    public MyGameRecordDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so the layout must
        // contain all of them.
        target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvCatchTime = Utils.findRequiredViewAsType(source, R.id.tv_catch_time, "field 'mTvCatchTime'", TextView.class);
        target.mTvGameNumber = Utils.findRequiredViewAsType(source, R.id.tv_game_number, "field 'mTvGameNumber'", TextView.class);
        target.mTvGameResult = Utils.findRequiredViewAsType(source, R.id.tv_game_result, "field 'mTvGameResult'", TextView.class);
        target.mTvHintMessage = Utils.findRequiredViewAsType(source, R.id.tv_hint_message, "field 'mTvHintMessage'", TextView.class);
        target.mRlAppeal = Utils.findRequiredViewAsType(source, R.id.rl_appeal, "field 'mRlAppeal'", RelativeLayout.class);
        // The description string is only used in the exception thrown when the view is missing.
        catchVideoView = Utils.findRequiredView(source, R.id.tv_catch_video, "method 'onViewClicked'");
        // ButterKnife's debouncing listener drops clicks that arrive before it re-enables itself
        // on the main thread, so a quick double tap reaches onViewClicked once.
        catchVideoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        appealView = Utils.findRequiredView(source, R.id.tv_appeal, "method 'onViewClicked'");
        appealView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvPic = null;
        target.mTvName = null;
        target.mTvCatchTime = null;
        target.mTvGameNumber = null;
        target.mTvGameResult = null;
        target.mTvHintMessage = null;
        target.mRlAppeal = null;

        // Listeners are removed before the references are dropped, so the views can no longer call
        // back into the activity after unbind.
        catchVideoView.setOnClickListener(null);
        catchVideoView = null;
        appealView.setOnClickListener(null);
        appealView = null;

        this.target = null;
    }
}
