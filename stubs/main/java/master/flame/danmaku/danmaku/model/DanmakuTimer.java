// Small working replacement for DanmakuFlameMaster 0.9.25's DanmakuTimer, written for this project's calls:
// the current time of the danmaku timeline, passed to DrawHandler.Callback.updateTimer.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {

    public long currMillisecond;

    public void update(long curr) {
        currMillisecond = curr;
    }
}
