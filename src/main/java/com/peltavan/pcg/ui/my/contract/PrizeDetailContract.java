/*
 * Contract for one prize's detail: the model requests it by game order id, and the view gets the
 * detail bean or an error message.
 */
package com.peltavan.pcg.ui.my.contract;

import com.peltavan.pcg.base.MvpView;
import com.peltavan.pcg.ui.my.bean.PrizeDetailBean;

public interface PrizeDetailContract {

    interface Model {

        void requestDetail(int gameOrderId);

    }

    interface View extends MvpView {

        void showPrizeDetail(PrizeDetailBean mPrizeDetailBean);

        void showError(String message);

    }

}
