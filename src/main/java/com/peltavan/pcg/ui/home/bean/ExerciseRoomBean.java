/*
 * Wraps a single HomeBean.RoomListBean behind a getter and a setter; the room is null until set.
 */
package com.peltavan.pcg.ui.home.bean;

public class ExerciseRoomBean {

    private HomeBean.RoomListBean room;

    public HomeBean.RoomListBean getRoom() {
        return room;
    }

    public void setRoom(HomeBean.RoomListBean room) {
        this.room = room;
    }
}
