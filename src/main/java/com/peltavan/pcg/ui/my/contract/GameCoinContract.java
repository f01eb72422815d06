package com.peltavan.pcg.ui.my.contract;

import com.peltavan.pcg.base.MvpView;
import com.peltavan.pcg.ui.my.bean.GameCoinBean;

import java.util.List;

public interface GameCoinContract {

    interface Model {

        /**
         * Pages are chosen by number; the page size is passed as a string.
         */
        void fetchCoinRecords(int playerId, int currentPage, String limit);
    }


    interface View extends MvpView {

        /**
         * Lets the view tell whether more pages remain.
         */
        void showCoinCount(int totalPages, int currentPage);

        void showError(String message);

        void showCoinRecords(List<GameCoinBean.RecordListBean> listBeen);

        void showToast(String hint);

        void hideLoading();
    }
}
