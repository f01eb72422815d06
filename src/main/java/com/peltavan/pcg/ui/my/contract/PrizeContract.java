package com.peltavan.pcg.ui.my.contract;

import com.peltavan.pcg.base.MvpView;
import com.peltavan.pcg.ui.my.bean.MyPrizeBean;

import java.util.List;

public interface PrizeContract {

    interface Model {


        /**
         * Quotes the postage of the given prizes; the answer comes to showPostage.
         */
        void requestPostage(List<MyPrizeBean.OrderListBean> prizes);

        /**
         * Fetch by prize status, page number and page size.
         */
        void requestPrizes(int status, int page, int pageSize);

    }

    interface View extends MvpView {

        void showPrizes(List<MyPrizeBean.OrderListBean> mMyPrizeBean);

        void showPrizePage(int totalPages, int currentPage);

        void showGameSummary(String summary);

        /**
         * The fewest prizes that are mailed free; showPostage gives the postage of a selection.
         */
        void showFreeShippingCount(int count);

        void showPostage(int postage);

        void showToast(String msg);

        void hideLoading();

    }
}
