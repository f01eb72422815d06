package com.peltavan.pcg.ui.home.contract;

import com.peltavan.pcg.base.MvpView;
import com.peltavan.pcg.ui.home.bean.RoomUserBean;

import java.util.List;

/**
 * 功能： 房间内用户 契约类
 */
public interface RoomUserContract {
    /**
     * Screen inside a room: user list, queue length, seat state, connection, a failed user list
     * and the end of its loading.
     */
    interface RoomUserView extends MvpView {
        /** 显示用户
         * @param data
         */
        void showUsers(List<RoomUserBean> data);

        /** 显示排队数量
         * @param count
         */
        void showQueueCount(int count);

        /** 显示座位状态
         * @param count
         */
        void showSeatState(int count,int seatId);

        /** 显示错误
         * @param msg
         */
        void showError(String msg);

        /** 链接成功
         *
         */
        void onConnected();

        /** 显示用户列表获取失败
         * @param msg
         */
        void showUsersError(String msg);

        /** 用户列表获取结束
         *
         */
        void onUsersLoadFinished();
    }

    /**
     * Loads a room's users and enters or leaves the room; each call takes only the room id.
     */
    interface RoomUserPresenter {
        /** 获取房间用户
         * @param roomId
         */
        void loadRoomUsers(String roomId);

        /** 进入房间
         * @param roomId
         */
        void enterRoom(String roomId);

        /** 离开房间
         * @param roomId
         */
        void leaveRoom(String roomId);
    }
}
