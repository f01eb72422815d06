/*
 * Sets out the calls between the treasure creation screen and its presenter. The presenter loads
 * the available ice houses and the square. The view receives the ice houses, squares grouped as
 * lists of lists, and the ice count. It also gets requests to open an ice house by id, errors and
 * the end of loading.
 */
package com.peltavan.pcg.ui.treasure.contract;

import com.peltavan.pcg.base.MvpView;
import com.peltavan.pcg.ui.treasure.bean.IceHouseSquareBean;
import com.peltavan.pcg.ui.treasure.bean.TreasureCreateBean;

import java.util.List;

/**
 * 紫宝创建
 */
public interface TreasureCreateContract {
    interface CreateView extends MvpView {
        //显示可用的冰屋
        void showIceHouses(List<TreasureCreateBean.IceHouseBean> mIceHouses);

        //打开冰屋详情
        void openIceHouse(int iceHouseId);

        //显示错误提示
        void showError(String msg);

        /**
         * Receives the user's ice count.
         */
        void showIceNum(int iceNum);

        void showSquares(List<List<IceHouseSquareBean>> squares);

        void hideLoading();
    }

    interface Presenter {
        //获取可用的冰屋
        void loadIceHouses();

        //获取冰屋广场
        void loadSquares();
    }
}
