/*
 * Plays the video at the "videoUrl" extra with TXVodPlayer, with a tap-toggled control bar, a seek
 * bar, a play/pause button and a portrait/landscape switch. initData builds the player, binds it
 * to the video view and starts playback; player callbacks in onPlayEvent then drive the seek bar,
 * time labels and control state, while setControlsState switches between loading, shown and hidden
 * controls. The status button's activated state records whether playback should run, which
 * onResume relies on, and the full-screen button's activated state marks portrait.
 */
package com.peltavan.pcg.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseActivity;
import com.peltavan.pcg.utils.CountDownUtils;
import com.peltavan.pcg.utils.LogUtils;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.Locale;

/**
 * 功能： 视频播放页
 */

public class PlayVideoActivity extends BaseActivity implements ITXLivePlayListener {
    @BindView(R.id.tx_video_view)
    TXCloudVideoView mTxVideoView;
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;
    @BindView(R.id.iv_video_status)
    ImageView mIvVideoStatus;
    @BindView(R.id.tv_current_time)
    TextView mTvCurrentTime;
    @BindView(R.id.sb_progress)
    SeekBar mSbProgress;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.iv_full_screen)
    ImageView mIvFullScreen;
    @BindView(R.id.rl_video_status)
    RelativeLayout mRlVideoStatus;

    /**
     * The URL travels as the "videoUrl" extra, which initView reads.
     */
    public static void start(Context context, String videoUrl) {
        Intent intent = new Intent(context, PlayVideoActivity.class);
        intent.putExtra("videoUrl", videoUrl);
        context.startActivity(intent);
    }


    private String videoUrl;
    private TXVodPlayer player;

    /**
     * Set in the 2006 branch after stopPlay, so the next status tap restarts with startPlay
     * instead of resume.
     */
    private boolean isPlayEnded;

    /**
     * Wall-clock milliseconds of the last applied progress update or seek release; progress events
     * within 500 ms of it are dropped.
     */
    private long lastProgressUpdateTime = 0;
    /**
     * True while the seek bar is dragged, so onPlayEvent skips progress updates that would move
     * the thumb under the finger.
     */
    private boolean isUserSeeking = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_video;
    }

    @Override
    protected void initView() {
        super.initView();
        videoUrl = getIntent().getStringExtra("videoUrl");
    }


    @Override
    protected void initData() {
        super.initData();
        // 播放器初始化
        player = new TXVodPlayer(this);
        player.setRenderRotation(0);//顺时针调整角度
        player.setRenderMode(1);//屏幕适配

        // 设置播放回调
        player.setPlayListener(this);
        // 设置渲染View
        player.setPlayerView(mTxVideoView);
        // 设置其他UI状态
        setControlsState(0);

        // 设置Seek监听
        mSbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mTvCurrentTime != null) {
                    // The progress is treated as seconds, e.g. 125 shows "02:05"; this runs for
                    // user drags and for setProgress calls from onPlayEvent alike.
                    mTvCurrentTime.setText(String.format(Locale.CHINA,
                            "%02d:%02d", progress / 60, progress % 60));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isUserSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (player != null) {
                    // The player seeks only on release, not on every drag step.
                    player.seek(seekBar.getProgress());
                }
                // Stamping the time here makes the next 500 ms of progress events be ignored, so
                // an older position cannot pull the thumb back after the seek.
                lastProgressUpdateTime = System.currentTimeMillis();
                isUserSeeking = false;
            }
        });
        // Posting defers startPlay to the video view's message queue instead of starting it inside
        // initData.
        mTxVideoView.post(new Runnable() {
            @Override
            public void run() {
                player.startPlay(videoUrl);
            }
        });
        //修正横竖屏状态
        mIvFullScreen.setActivated(true);
    }
    @OnClick({R.id.tx_video_view, R.id.iv_back, R.id.iv_video_status, R.id.iv_full_screen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tx_video_view:
                // While loading (progress bar visible) a tap does nothing; otherwise it hides the
                // shown control bar or shows a hidden one, with auto-hide.
                if (mProgressbar.getVisibility() == View.VISIBLE) {

                } else if (mRlVideoStatus.getVisibility() == View.VISIBLE) {
                    setControlsState(2);
                } else {
                    setControlsState(1);
                }

                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_video_status:
                // Pauses while playing; after the end branch it starts again from the URL, because
                // that branch stopped the player; otherwise it resumes a paused video.
                if (player.isPlaying()) {
                    player.pause();
                    mIvVideoStatus.setActivated(false);
                } else if (isPlayEnded) {
                    isPlayEnded = false;
                    player.startPlay(videoUrl);
                } else {
                    player.resume();
                }
                break;
            case R.id.iv_full_screen:
                // The button is activated in portrait and not in landscape, matching what initData
                // and handleBack set.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    mIvFullScreen.setActivated(false);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    mIvFullScreen.setActivated(true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        LogUtils.logDebug("onPlayEvent=" + event + "---" + param.toString());
        if (event == 2006) {
            // 播放结束
            isPlayEnded = true;
            // Labels and seek bar are reset, and stopPlay(true) means playback can only restart
            // through startPlay, which the isPlayEnded case of the status button does.
            mTvCurrentTime.setText(String.format(Locale.CHINA,
                    "%s", "00:00/00:00"));
            mSbProgress.setProgress(0);
            if (player != null) {
                player.stopPlay(true);
            }
            mIvVideoStatus.setActivated(false);
            setControlsState(1);
        } else if (event == 2005) {
            // 播放进度
            if (isUserSeeking) {
                return;
            }
            // Values go straight to the labels and seek bar: curr 65 and duration 200 show "01:05"
            // and "03:20" and set the seek bar max to 200.
            int curr = param.getInt("EVT_PLAY_PROGRESS");
            int duration = param.getInt("EVT_PLAY_DURATION");
            long currentTime = System.currentTimeMillis();
            // Updates apply at most once per 500 ms; the absolute value also lets one through if
            // the clock has gone back by 500 ms or more.
            if (Math.abs(currentTime - lastProgressUpdateTime) >= 500) {
                lastProgressUpdateTime = currentTime;
                mSbProgress.setProgress(curr);
                mTvCurrentTime.setText(String.format(Locale.CHINA,
                        "%02d:%02d", curr / 60, curr % 60));
                mTvEndTime.setText(String.format(Locale.CHINA,
                        "%02d:%02d", duration / 60, duration % 60));
                mSbProgress.setMax(duration);
            }
        } else if (event == 2004) {
            // 开始播放
            setControlsState(1);
            mIvVideoStatus.setActivated(player.isPlaying());
        } else if (event == 2007) {
            // 加载中
            mProgressbar.setVisibility(View.VISIBLE);
            // The status button stays hidden until setControlsState(1) shows it again.
            mIvVideoStatus.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }

    @Override
    public void onStop() {
        super.onStop();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only what onStop paused, not a video the user paused (the button shows play then).
        if (player != null && mIvVideoStatus.isActivated()) {
            player.resume();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops playback, releases the video view and cancels a pending auto-hide so it cannot
        // reach the views after destroy.
        player.stopPlay(true);
        if (mTxVideoView != null) {
            mTxVideoView.onDestroy();
        }
        CountDownUtils.cancel();
    }

    /**
     * Wait passed to CountDownUtils.delay before the shown controls hide again.
     */
    private final long controlsHideDelay = 5000;

    /**
     * State 0 shows only the progress bar; 1 shows the status button and control bar and schedules
     * a hide; 2 hides the progress bar and control bar but leaves the status button as it was.
     * Other values change nothing.
     */
    private void setControlsState(int state) {
        if (state == 0) {
            mProgressbar.setVisibility(View.VISIBLE);
            mIvVideoStatus.setVisibility(View.GONE);
            mRlVideoStatus.setVisibility(View.GONE);
        } else if (state == 1) {
            mProgressbar.setVisibility(View.GONE);
            mIvVideoStatus.setVisibility(View.VISIBLE);
            mRlVideoStatus.setVisibility(View.VISIBLE);
            // Cancelling first leaves a single pending hide, so each show restarts the full delay.
            CountDownUtils.cancel();
            CountDownUtils.delay(controlsHideDelay, new CountDownUtils.RepeatCallback() {
                @Override
                public void onTick(long count) {
                    setControlsState(2);
                }
            });
        } else if (state == 2) {
            mProgressbar.setVisibility(View.GONE);
            mRlVideoStatus.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

        }

    }

    @Override
    public void handleBack() {
        // In landscape, back first returns to portrait and reactivates the full-screen button;
        // only in portrait does the base back handling run.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mIvFullScreen.setActivated(true);
        } else {
            super.handleBack();
        }
    }
}
