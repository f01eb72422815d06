/*
 * Contract for appealing a game order: the model sends the order id with a reason, and the view
 * hears success or failure with a message.
 */
package com.peltavan.pcg.ui.my.contract;

import com.peltavan.pcg.base.MvpView;

public interface AppealContract {
    /**
     * 订单申诉
     */
    interface Model {
        void appeal(int gameOrderId, String causeOfAppeal);
    }

    interface View extends MvpView {

        void onAppealSuccess(String message);

        void onAppealFailed(String message);
    }
}
