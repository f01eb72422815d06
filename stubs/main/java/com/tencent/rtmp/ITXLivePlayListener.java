// Plain stand-in for the Tencent LiteAV player: listener of TXLivePlayer / TXVodPlayer play events.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {

    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
