/*
 * Defines a view that shows a prize list, errors, and one prize's synthesis result with a count,
 * plus a presenter call that loads the prizes.
 */
package com.peltavan.pcg.ui.discover.contract;

import com.peltavan.pcg.base.MvpView;
import com.peltavan.pcg.ui.discover.bean.SyntheticPrizeBean;

import java.util.List;

/**
 * 奖品合成契约管理
 */

public interface SyntheticPrizeContract {

    interface DiscoverView extends MvpView {
        void showPrizes(List<SyntheticPrizeBean> list);

        void showError(String msg);

        void showSynthesisResult(SyntheticPrizeBean prizeBean, int count);

        void dismissLoading();
    }

    interface SyntheticPrizePresenter {
        void loadPrizes();
    }
}
