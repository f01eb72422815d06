/*
 * Sets out the calls between the ice house detail screen and its presenter. The presenter loads a
 * detail by ice id and donates a count of ice bricks. The view receives the detail, winner, join
 * info, rules, donation success, errors and the end of loading.
 */
package com.peltavan.pcg.ui.treasure.contract;

import com.peltavan.pcg.base.MvpView;
import com.peltavan.pcg.ui.treasure.bean.IceHouseDetailsBean;

/**
 * 冰屋详情
 */
public interface IceHouseDetailContract {
    interface DetailPageView extends MvpView {
        //显示详情
        void showDetail(IceHouseDetailsBean detailBean);

        //显示详情错误
        void showError(String msg);

        //显示中奖者
        void showWinner(IceHouseDetailsBean.WinnerBean winnerBean);

        void showDonationSuccess();

        void hideLoading();

        void showJoinInfo(IceHouseDetailsBean detailBean);

        void showRules(IceHouseDetailsBean detail);
    }

    interface Presenter {
        //加载冰屋详情信息
        void loadDetail(String iceId);

        //捐赠冰砖
        void donate(String iceId, int count);
    }
}
