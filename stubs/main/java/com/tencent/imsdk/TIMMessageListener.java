// Small in-process replacement for the Tencent IM SDK: receives the messages of the groups the logged-in user is in.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {

    /**
     * Called on the main thread. Returning true stops the delivery to listeners added later.
     */
    boolean onNewMessages(List<TIMMessage> msgs);
}
