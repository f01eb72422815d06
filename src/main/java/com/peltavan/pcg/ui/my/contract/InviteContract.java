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

        void showShareUrl(String mShareUrl);

        /**
         * The entered invite code was accepted.
         */
        void onRequestComplete();

        void hideLoading();

        void showLoading();
    }

    interface Model {
        void requestInvite(String playMode);

        /**
         * Both requests take the same play mode.
         */
        void shareInvite(String playMode);
    }

}
