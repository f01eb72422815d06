// Small working replacement for DanmakuFlameMaster 0.9.25's DanmakuFactory, written for this project's
// calls: makes danmaku items of a type.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {

    /** A new item of type, or null for a type this stand-in does not draw (only TYPE_SCROLL_RL). */
    public BaseDanmaku createDanmaku(int type) {
        return type == BaseDanmaku.TYPE_SCROLL_RL ? new BaseDanmaku() : null;
    }
}
