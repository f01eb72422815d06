/*
 * Pairs a logout request with view callbacks for its success or failure message.
 */
package com.peltavan.pcg.ui.login.contract;

import com.peltavan.pcg.base.MvpView;

public interface LogoutContract {
    interface LogoutPresenter {
        void logout();
    }

    interface LogoutView extends MvpView {
        void logoutSuccess();
        void logoutFaild(String message);
    }
}
