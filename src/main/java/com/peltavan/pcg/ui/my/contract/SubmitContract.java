package com.peltavan.pcg.ui.my.contract;

import com.peltavan.pcg.base.MvpView;

public interface SubmitContract {
    interface Model {
        /**
         * Saves the delivery address: consignee, phone, region and street address.
         */
        void submit(String name, String phone, String province, String city, String district, String address);
    }

    interface View extends MvpView {

        void onSubmitSuccess(String message);

        void onSubmitFailed(String message);
    }
}
