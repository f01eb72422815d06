/*
 * Contract for the paged coin-record list: the model loads one page filtered by a type flag, and
 * the view gets records, page position, refresh end, errors and toasts.
 */
package com.peltavan.pcg.ui.my.contract;

import com.peltavan.pcg.base.MvpView;
import com.peltavan.pcg.ui.my.bean.GameCoinBean;

import java.util.List;

public interface CoinRecordContract {

    interface Model {

        void loadRecords(int typeFlag, int currentPage);
    }

    interface View extends MvpView {

        void showRecords(List<GameCoinBean.RecordListBean> datas);
        void onRefreshComplete();

        void showError(String errorMessage);

        void showRecordPage(int totalPages, int currentPage);

        void showToast(String msg);

    }
}
