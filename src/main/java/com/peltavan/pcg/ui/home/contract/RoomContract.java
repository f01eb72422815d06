package com.peltavan.pcg.ui.home.contract;

import com.peltavan.pcg.base.MvpView;
import com.peltavan.pcg.ui.home.bean.HomeBean;

import java.util.List;

/**
 * 功能： 房间契约类
 */
public interface RoomContract {
    /**
     * Screen that shows the room list, a single room's detail, errors, and the end of a request.
     */
    interface RoomView extends MvpView {
        /**
         * 获取直播列表
         */
        void showRoomList(List<HomeBean.RoomListBean> data);

        /**获取房间详情
         * @param roomData
         */
        void showRoomDetail(HomeBean.RoomListBean roomData);

        /** 错误的提示
         * @param e
         */
        void showError(String e);

        /**
         * 请求结束
         */
        void onLoadFinished();
    }

    /**
     * Loads a label's room list, or a free room's detail to enter it as a practice room.
     */
    interface RoomPresenter {
        /**
         * 获取标签下的房间列表
         * @param labelId 标签id
         */
        void loadRoomList(String labelId);

        /**
         * 进入练习房
         * @param roomNo 房间编号
         */
        void enterPracticeRoom(String roomNo);
    }
}
