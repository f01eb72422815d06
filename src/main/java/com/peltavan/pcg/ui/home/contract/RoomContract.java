package com.peltavan.pcg.ui.home.contract;

import com.peltavan.pcg.base.MvpView;
import com.peltavan.pcg.ui.home.bean.HomeBean;

import java.util.List;

/**
 * 功能： 房间契约类
 */
public interface RoomContract {
    /**
     * Screen that shows the room list, a single room's detail, errors, and the room being closed.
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
         * 房间已关闭
         */
        void onRoomClosed();
    }

    /**
     * Enters and leaves a room; both calls take the same room id.
     */
    interface RoomPresenter {
        /**
         * 进入直播
         * @param id 直播间id
         */
        void joinRoom(String id);

        /**
         * 离开直播间
         * @param id 直播间id
         */
        void leaveRoom(String id);
    }
}
