package com.peltavan.pcg.ui.my.contract;

import com.peltavan.pcg.base.MvpView;

public interface SubmitContract {
    interface Model {
        /**
         * Sends a delivery request with contact details and two image references.
         */
        void submit(String channelName, String name, String addressDetail, String phone, String proofImg, String imgUrl);
    }

    interface View extends MvpView {

        void onSubmitSuccess(String message);

        void onSubmitFailed(String message);
    }
}
