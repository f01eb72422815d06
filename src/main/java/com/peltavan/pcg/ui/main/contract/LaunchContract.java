/*
 * Pairs the splash screen's presenter steps, loading and checking the advertisement and checking
 * login, with the view callbacks for network failure, the advertisement and routing.
 */
package com.peltavan.pcg.ui.main.contract;

import com.peltavan.pcg.base.MvpView;
import com.peltavan.pcg.ui.main.bean.AdvertisementBean;

public interface LaunchContract {

    interface Presenter {
        void loadAdvertisement();
        void checkLogin();
        void checkAdvertisement();
    }

    interface LaunchView extends MvpView {
        void showNetworkError();
        void showAdvertisement(AdvertisementBean advertisement);
        void navigateToMain();
        void navigateToLogin();
    }
}
