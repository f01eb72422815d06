/*
 * Contract for the paged recharge record list: the model requests a page of a given size, and the
 * view shows records, page position, errors with a code and loading end.
 */
package com.peltavan.pcg.ui.my.contract;

import com.peltavan.pcg.base.MvpView;
import com.peltavan.pcg.ui.my.bean.RechargeRecordBean;

import java.util.List;

public interface RechargeRecordContract {
    /**
     * 充值（提现）记录
     */
    interface Model {
        void requestRecords(int currentPage, int pageSize);

    }

    interface View extends MvpView {
        void showRecords(List<RechargeRecordBean.ListBean> myList);

        void showRecordError(String errorMessage, int errorCode);

        void showRecordPage(int totalPages, int currentPage);

        void hideLoading();
    }
}
