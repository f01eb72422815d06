// Plain stand-in for the Tencent LiteAV on-demand player: no network, no decoding. startPlay with a
// non-empty URL plays a silent clip of NOMINAL_DURATION seconds: on the main thread, through its listener,
// it reports 2004 (play begin), 2003 (first frame), then 2005 (progress, Bundle ints "EVT_PLAY_PROGRESS"
// and "EVT_PLAY_DURATION" in seconds) once a second, and 2006 (end) at the end. pause stops the clock,
// resume reports 2004 and goes on, seek moves the position, stopPlay drops every pending report.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {

    /**
     * Every URL plays as a clip of this fixed length here, unlike the SDK, which takes the
     * duration from the media itself.
     */
    public static final int NOMINAL_DURATION = 10;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;
    private boolean started;
    private boolean playing;
    private int position;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            position++;
            reportProgress();
            if (position >= NOMINAL_DURATION) {
                started = false;
                playing = false;
                report(2006, new Bundle());
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setRenderRotation(int rotation) {
    }

    public void setRenderMode(int mode) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    /**
     * @return 0 when started, -1 for an empty URL (nothing is reported then)
     */
    public int startPlay(String playUrl) {
        if (TextUtils.isEmpty(playUrl)) {
            return -1;
        }
        handler.removeCallbacksAndMessages(null);
        started = true;
        playing = true;
        position = 0;
        report(2004, new Bundle());
        report(2003, new Bundle());
        reportProgress();
        handler.postDelayed(tick, 1000);
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        handler.removeCallbacksAndMessages(null);
        started = false;
        playing = false;
        return 0;
    }

    public void pause() {
        handler.removeCallbacks(tick);
        playing = false;
    }

    public void resume() {
        if (started && !playing) {
            playing = true;
            report(2004, new Bundle());
            handler.postDelayed(tick, 1000);
        }
    }

    /**
     * @param time position in seconds
     */
    public void seek(int time) {
        position = Math.max(0, Math.min(time, NOMINAL_DURATION - 1));
        if (playing) {
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, 1000);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    private void reportProgress() {
        Bundle param = new Bundle();
        param.putInt("EVT_PLAY_PROGRESS", position);
        param.putInt("EVT_PLAY_DURATION", NOMINAL_DURATION);
        report(2005, param);
    }

    private void report(final int event, final Bundle param) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPlayEvent(event, param);
                }
            }
        });
    }
}
