package com.peltavan.pcg.ui.discover.contract;

import com.peltavan.pcg.base.MvpView;
import com.peltavan.pcg.ui.discover.bean.SyntheticPrizeBean;

import java.util.List;

/**
 * 发现页契约管理
 */

public interface DiscoverContract {

    /**
     * The discover screen: the synthesis strip is filled from the presenter, and a tapped strip item
     * comes back with the background resource of its card.
     */
    interface DiscoverView extends MvpView {
        void onSyntheticPrizesLoaded(List<SyntheticPrizeBean> list);

        /**
         * backgroundRes is the resource the tapped card was drawn with, golden or pink by its
         * position.
         */
        void onSynthesisItemClick(SyntheticPrizeBean item, int backgroundRes);

        void onError(String message);

        /**
         * This is called only when the prize load completes.
         */
        void hideLoading();
    }
}
