package com.peltavan.pcg.ui.my.contract;

import com.peltavan.pcg.base.MvpView;
import com.peltavan.pcg.ui.my.bean.InviteInfoBean;

public interface InviteContract {

    interface View extends MvpView {

        void showInviteInfo(InviteInfoBean inviteInfoBean);

        void showMessage(String desInfo);

        /**
         * Errors carry a numeric state besides the message.
         */
        void onInviteError(int state, String message);

        void showBenefitDesc(String benefitDesc);

        /**
         * The entered invite code was accepted.
         */
        void onInviteCodeAccepted();

        void hideLoading();

        void showLoading();
    }

    interface Model {
        void requestInvite(String code);

        /**
         * Submits the invite code of the friend who invited the user.
         */
        void submitInviteCode(String inviteCode);
    }

}
