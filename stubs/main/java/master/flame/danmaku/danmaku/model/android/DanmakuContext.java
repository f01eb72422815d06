// Small working replacement for DanmakuFlameMaster 0.9.25's DanmakuContext, written for this project's
// calls: the settings object handed to DanmakuView.prepare, carrying the item factory.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.parser.DanmakuFactory;

public class DanmakuContext {

    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();

    public static DanmakuContext create() {
        return new DanmakuContext();
    }
}
