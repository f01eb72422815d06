/*
 * Connects PlayVideoActivity to its layout: the constructor finds each required view in source,
 * casts it to its field type and assigns it to the target. It gives the video view, status button,
 * full-screen button and back button a DebouncingOnClickListener that forwards to
 * target.onViewClicked. Those four views are also kept in fields here so unbind can remove their
 * listeners. unbind nulls the eight view fields, clears the listeners and drops the target, and a
 * second call throws IllegalStateException.
 */
package com.peltavan.pcg.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.pcg.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class PlayVideoActivity_ViewBinding<T extends PlayVideoActivity> implements Unbinder {
    protected T target;

    /**
     * Held only for unbind; iv_back has no field on the activity, so ivBack is the only reference
     * kept to it.
     */
    private View txVideoView;
    private View ivVideoStatus;
    private View ivFullScreen;
    private View ivBack;

    @UiThread
    public PlayVideoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click listener; the description string names
        // both in the error raised when the view is missing or of another type.
        view = Utils.findRequiredView(source, R.id.tx_video_view, "field 'mTxVideoView' and method 'onViewClicked'");
        target.mTxVideoView = Utils.castView(view, R.id.tx_video_view, "field 'mTxVideoView'", TXCloudVideoView.class);
        txVideoView = view;
        // Clicks pass through the debouncing listener, which drops rapid repeats, to
        // onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.iv_video_status, "field 'mIvVideoStatus' and method 'onViewClicked'");
        target.mIvVideoStatus = Utils.castView(view, R.id.iv_video_status, "field 'mIvVideoStatus'", ImageView.class);
        ivVideoStatus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'mTvCurrentTime'", TextView.class);
        target.mSbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'mSbProgress'", SeekBar.class);
        target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_full_screen, "field 'mIvFullScreen' and method 'onViewClicked'");
        target.mIvFullScreen = Utils.castView(view, R.id.iv_full_screen, "field 'mIvFullScreen'", ImageView.class);
        ivFullScreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRlVideoStatus = Utils.findRequiredViewAsType(source, R.id.rl_video_status, "field 'mRlVideoStatus'", RelativeLayout.class);
        // iv_back is bound for its click only.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBack = view;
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

        target.mTxVideoView = null;
        target.mProgressbar = null;
        target.mIvVideoStatus = null;
        target.mTvCurrentTime = null;
        target.mSbProgress = null;
        target.mTvEndTime = null;
        target.mIvFullScreen = null;
        target.mRlVideoStatus = null;

        // Removing the listeners before dropping the references stops these views from calling
        // into the target after unbind.
        txVideoView.setOnClickListener(null);
        txVideoView = null;
        ivVideoStatus.setOnClickListener(null);
        ivVideoStatus = null;
        ivFullScreen.setOnClickListener(null);
        ivFullScreen = null;
        ivBack.setOnClickListener(null);
        ivBack = null;

        this.target = null;
    }
}
