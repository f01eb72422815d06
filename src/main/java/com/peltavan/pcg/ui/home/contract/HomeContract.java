package com.peltavan.pcg.ui.home.contract;

import com.peltavan.pcg.base.MvpView;
import com.peltavan.pcg.ui.home.bean.HomeBean;

import java.util.List;

/**
 *功能： 首页 契约类
 */
public interface HomeContract {
    /**
     * Screen that shows the home page; it receives the coin balance, notice, banners, labels with
     * rooms, newest winners, refresh end and errors.
     */
    interface HomeView extends MvpView {
        /**显示游戏币余额
         * @param gameCoin
         */
        void showGameCoin(int gameCoin);

        /**显示公告
         * @param alert
         */
        void showAlert(HomeBean.AlertBean alert);

        /**显示banner图
         * @param banners
         */
        void showBanners(List<HomeBean.BannersBean> banners);

        /**
         * 显示标签和一级房间列表
         * @param labels
         * @param rooms
         */
        void showLabelsAndRooms(List<HomeBean.LabelListBean> labels, List<HomeBean.RoomListBean> rooms);

        /** 显示最新的中奖记录
         * @param alerts
         */
        void showNewAlerts(List<HomeBean.NewAlertBean> alerts);

        /** 下拉刷新完成
         *
         */
        void onRefreshComplete();

        /**
         * 显示错误
         * @param e 错误
         */
        void showError(String e);
    }

    /**
     * Loads the home page: loadHomeData fetches and caches the launch advertisements, loadPageData
     * the page itself.
     */
    interface HomePresenter {
        void loadHomeData();

        void loadPageData(int size, int num);
    }
}
