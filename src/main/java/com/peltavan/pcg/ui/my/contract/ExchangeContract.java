package com.peltavan.pcg.ui.my.contract;

import com.peltavan.pcg.base.MvpView;

public interface ExchangeContract {
    interface Model {
        /**
         * Exchanges with the user's name and phone number.
         */
        void exchange2(String userName, String phone);
    }

    interface View extends MvpView {

        void onExchangeSuccess(String message);

        void onExchangeFailed(String message);

        void hideLoading();
    }
}
