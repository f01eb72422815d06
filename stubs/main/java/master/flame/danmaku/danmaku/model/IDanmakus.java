// Small working replacement for DanmakuFlameMaster 0.9.25's IDanmakus, written for this project's calls:
// a set of danmaku items, as a parser hands them to the view.
package master.flame.danmaku.danmaku.model;

import java.util.Collection;

public interface IDanmakus {

    boolean addItem(BaseDanmaku item);

    Collection<BaseDanmaku> getCollection();
}
