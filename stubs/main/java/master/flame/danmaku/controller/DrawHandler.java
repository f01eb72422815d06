// Small working replacement for DanmakuFlameMaster 0.9.25's DrawHandler, written for this project's calls:
// the danmaku timeline clock and the Callback it reports to, on the handler's (main) thread.
package master.flame.danmaku.controller;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler extends Handler {

    public interface Callback {
        void prepared();

        void updateTimer(DanmakuTimer timer);

        void danmakuShown(BaseDanmaku danmaku);

        void drawingFinished();
    }

    private final DanmakuTimer timer = new DanmakuTimer();
    private Callback mCallback;
    private long mStartUptime = -1;

    public DrawHandler(Looper looper) {
        super(looper);
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    /** Reports prepared() on this handler's thread. */
    public void prepare() {
        post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.prepared();
                }
            }
        });
    }

    /** Starts the timeline at 0. */
    public void start() {
        mStartUptime = SystemClock.uptimeMillis();
        timer.update(0);
    }

    public boolean isStarted() {
        return mStartUptime >= 0;
    }

    /** Timeline time in ms (0 until started). */
    public long getCurrentTime() {
        return mStartUptime < 0 ? 0 : SystemClock.uptimeMillis() - mStartUptime;
    }

    /** Advances the timer for a drawn frame and tells the callback. */
    public void updateTimer() {
        timer.update(getCurrentTime());
        if (mCallback != null) {
            mCallback.updateTimer(timer);
        }
    }

    public void notifyShown(BaseDanmaku danmaku) {
        if (mCallback != null) {
            mCallback.danmakuShown(danmaku);
        }
    }

    public void notifyDrawingFinished() {
        if (mCallback != null) {
            mCallback.drawingFinished();
        }
    }

    /** Stops the timeline and drops pending reports. */
    public void quit() {
        removeCallbacksAndMessages(null);
        mCallback = null;
        mStartUptime = -1;
    }
}
