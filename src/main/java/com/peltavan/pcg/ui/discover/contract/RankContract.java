/*
 * Defines the callbacks a ranking screen receives: loading, the rank list, a reward hint, an error
 * and an IsMeBean entry. It also defines a separate view that only takes a load-error message.
 */
package com.peltavan.pcg.ui.discover.contract;

import com.peltavan.pcg.base.MvpView;
import com.peltavan.pcg.ui.discover.bean.RankBean;

import java.util.List;

/**
 * 排行契约管理
 */

public interface RankContract {
    interface RankView extends MvpView {

        void showLoading();

        void onRankListLoaded(List<RankBean.FyListBean> list);

        void onRewardHintLoaded(String hint);

        void onError(String message);

        void onMeLoaded(RankBean.IsMeBean me);
    }

    interface RankErrorView {
        void showLoadError(String msg);
    }

}
