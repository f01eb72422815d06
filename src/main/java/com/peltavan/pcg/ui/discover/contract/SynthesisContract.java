/*
 * Fixes the calls between the synthesis screen and its presenter. The presenter fetches a
 * product's details and runs synthesis either from selected items or from pieces. The view gets
 * back combine info, user products, selection counts, the piece count, success or error, and
 * signals to hide its loading indicators.
 */
package com.peltavan.pcg.ui.discover.contract;

import com.peltavan.pcg.base.MvpView;
import com.peltavan.pcg.ui.discover.bean.SynPrizeDetailBean;
import com.peltavan.pcg.ui.discover.bean.SynthesisBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 奖品合成契约管理
 */

public interface SynthesisContract {

    interface SynthesisView extends MvpView {
        void showError(String msg);

        void showCombineInfo(SynPrizeDetailBean.CombineProdBean combineProdBean);

        void showUserProds(List<SynPrizeDetailBean.UserProdsBean> userProdsBeans);

        void showSelectedIds(ArrayList<Integer> selectedIds);

        void showSynthesisSuccess(SynthesisBean synthesisBean);

        void showSynthesisError(String msg);

        void hideDialog();

        void showPieceCount(int pieceCount);

        void  hideProgress();
    }

    interface SynthesisPresenter {
        /**
         * selectedIds are the positions selected in userProds.
         */
        void synthesize(String productId, List<SynPrizeDetailBean.UserProdsBean> userProds, ArrayList<Integer> selectedIds);

        void fetchDetail(String productId);

        /**
         * The screen passes the pieceNum it stored from combine info as pieceCondition.
         */
        void synthesizePiece(String productId,int pieceCondition);
    }

}
