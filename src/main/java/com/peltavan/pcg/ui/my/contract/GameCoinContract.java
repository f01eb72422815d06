/*
 * Contract for the game-coin screen: the model fetches one page of records of a type, and the view
 * shows the balance and the records.
 */
package com.peltavan.pcg.ui.my.contract;

import com.peltavan.pcg.base.MvpView;
import com.peltavan.pcg.ui.my.bean.GameCoinBean;

import java.util.List;

public interface GameCoinContract {

    interface Model {

        /**
         * The type picks the records: "coin", "ice" or "piece".
         */
        void fetchCoinRecords(int page, int pageSize, String type);
    }


    interface View extends MvpView {

        /**
         * Gives the total page count along with the current page.
         */
        void showRecordPage(int totalPages, int currentPage);

        void showBalance(String balance);

        void showCoinRecords(List<GameCoinBean.RecordListBean> listBeen);

        void showToast(String hint);

        void hideLoading();
    }
}
