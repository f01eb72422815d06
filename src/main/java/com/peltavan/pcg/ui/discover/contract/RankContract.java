package com.peltavan.pcg.ui.discover.contract;

import com.peltavan.pcg.base.MvpView;
import com.peltavan.pcg.ui.discover.bean.RankBean;

import java.util.List;

/**
 * 排行契约管理
 */

public interface RankContract {
    /**
     * View for the ranking list. The user's own entry arrives separately from the list.
     */
    interface RankView extends MvpView {

        void showRankList(List<RankBean.FyListBean> list);

        void showRankError(String msg);

        void showLoadFailure(String msg);

        void showMyRank(RankBean.IsMeBean isMeBean);

        void dismissLoading();
    }

    /**
     * Error-only callback that does not extend MvpView.
     */
    interface RankErrorView {
        void showLoadError(String msg);
    }

}
