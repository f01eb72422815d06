package com.peltavan.pcg.ui.my.contract;

import com.peltavan.pcg.base.MvpView;
import com.peltavan.pcg.ui.my.bean.PayInfoBean;

/**
 * Payment screen: loads pay info, creates and submits orders, or cancels them.
 */
public interface PayContract {

    interface View extends MvpView {

        void showPayInfo(PayInfoBean payInfoBean);

        /**
         * Reports the status and message of a withdrawal.
         */
        void showWithdrawResult(String status, String message);

        void onRechargeFailed(String message);

        void onRechargeSuccess(String message);

        void hideLoading2();

        void onPayDone();
    }

    interface Model {

        void loadPayInfo();

        void createOrder(String tradeType);

        /**
         * The trade type picks the order created by createOrder.
         */
        void submitPayment(String tradeType, String withdrawWay, String orderInfo);

        void cancelOrder(String tradeType);
    }

}
