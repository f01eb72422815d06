package com.peltavan.pcg.ui.my.contract;

import com.peltavan.pcg.base.MvpView;
import com.peltavan.pcg.ui.my.bean.PayInfoBean;

/**
 * Mailing prizes: quotes the postage, applies for mailing and pays the postage.
 */
public interface PayContract {

    interface View extends MvpView {

        void showPayInfo(PayInfoBean payInfoBean);

        /**
         * Postage is due before mailing: its fee and description.
         */
        void showPostageDue(String fee, String desc);

        void onMailApplied(String message);

        void onMailFailed(String message);

        void dismissLoading();

        void onPayDone();
    }

    interface Model {

        void clearPendingFee();

        void applyMail(String ids);

        /**
         * Applies for mailing with the postage paid by payType; the pay info comes back.
         */
        void payPostage(String ids, String payType, String rechargeType);

        void calculatePostage(String ids);
    }

}
