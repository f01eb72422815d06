package com.peltavan.pcg.ui.my.contract;

import com.peltavan.pcg.base.MvpView;
import com.peltavan.pcg.ui.my.bean.MyPrizeBean;

import java.util.List;

public interface PrizeContract {

    interface Model {


        /**
         * Stores prizes already fetched.
         */
        void savePrizes(List<MyPrizeBean.OrderListBean> prizes);

        /**
         * Fetch by display status, sort order and page number.
         */
        void requestPrizes(int displayStatus, int sortType, int pageNo);

    }

    interface View extends MvpView {

        void showPrizes(List<MyPrizeBean.OrderListBean> mMyPrizeBean);

        void showPrizePage(int totalPages, int currentPage);

        void showError(String message);

        /**
         * Both callbacks report a count.
         */
        void onPrizeDelivered(int num);

        void onPrizeStatus(int num);

        void showToast(String msg);

        void hideLoading();

    }
}
