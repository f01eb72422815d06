/*
 * Pairs a view that receives push data or a fetch error with a request that starts the fetch.
 */
package com.peltavan.pcg.push;

import com.peltavan.pcg.base.MvpView;

public class PushContract {
    interface PushView extends MvpView {
        void showPushData(PushDataBean pushDataBean);

        void showFetchError(String msg);
    }

    interface PushRequest {
        void requestPush();
    }
}
