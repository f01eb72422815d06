// Small working replacement for DanmakuFlameMaster 0.9.25's BaseDanmaku, written for this project's calls:
// one text item on the danmaku timeline.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {

    /** Scrolls from the right edge to the left. */
    public static final int TYPE_SCROLL_RL = 1;

    public CharSequence text;
    /** Space between the text and its border, in px. */
    public int padding;
    /** In px. */
    public float textSize;
    public int textColor;
    /** 0 draws no border. */
    public int borderColor;

    private long time;

    /** Timeline time (ms, see DanmakuView.getCurrentTime()) at which the item enters. */
    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
