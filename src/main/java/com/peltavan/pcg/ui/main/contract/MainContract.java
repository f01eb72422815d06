/*
 * Pairs the main screen's presenter calls, loading data and opening the dimension door, with view
 * callbacks for the intensify countdown, toasts and opening a crane game room.
 */
package com.peltavan.pcg.ui.main.contract;

import com.peltavan.pcg.base.MvpView;
import com.peltavan.pcg.ui.home.bean.HomeBean;

public interface MainContract {

    interface Presenter {
        void loadData();
        void openDimensionDoor();
    }

    interface MainView extends MvpView {
        void showIntensifyCountdown(long countdown);
        void showToast(String message);
        void showErrorToast(String message);
        void openCraneGame(HomeBean.RoomListBean roomBean);
    }
}
