package com.peltavan.pcg.ui.home.contract;

import com.peltavan.pcg.base.MvpView;
import com.peltavan.pcg.ui.home.bean.RoomRecordBean;

import java.util.List;

/**
 * 功能： 房间记录契约类
 */
public interface RecordContract {
    /**
     * Screen that shows the game records of one room, or an error text.
     */
    interface RecordView extends MvpView {
        /** 获取记录
         * @param data
         */
        void showRecords(List<RoomRecordBean> data);

        /**
         * 显示错误
         * @param e 错误
         */
        void showError(String e);
    }

    /**
     * Loads the records for a product id, the same id the detail page is built from.
     */
    interface RecordPresenter {
        /**
         * 获取房间游戏记录
         * @param productId
         */
        void loadRecords(int productId);
    }
}
