package com.peltavan.pcg.ui.home.contract;

import com.peltavan.pcg.base.MvpView;
import com.peltavan.pcg.ui.home.bean.RoomUserBean;

import java.util.List;

/**
 * 功能： 房间内用户 契约类
 */
public interface RoomUserContract {
    /**
     * Screen inside a room: user list, queue length, seat state, connection, user detail and
     * leaving the room.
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

        /** 显示用户详情
         * @param userId
         */
        void showUserDetail(String userId);

        /** 直播间被关闭
         *
         */
        void onLeaveRoom();
    }

    /**
     * Actions on another user in the room; each one takes only that user's id.
     */
    interface RoomUserPresenter {
        /** 举报用户
         * @param userId
         */
        void reportUser(String userId);

        /** 踢人
         * @param userId
         */
        void kickUser(String userId);

        /** 禁言
         * @param userId
         */
        void muteUser(String userId);
    }
}
