package com.peltavan.pcg.ui.my.contract;

import com.peltavan.pcg.base.MvpView;

public interface ExchangeContract {
    interface Model {
        /**
         * Exchanges the prizes with the given comma-joined order ids for "coin" or "ice".
         */
        void exchange(String ids, String type);
    }

    interface View extends MvpView {

        void onExchangeSuccess(String message);

        void onExchangeFailed(String message);

        void hideLoading();
    }
}
