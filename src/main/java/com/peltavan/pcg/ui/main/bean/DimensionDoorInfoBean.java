/*
 * Carries the response of the dimension-door info request: a room plus discount and gate data.
 * MainActivityPresenter copies discountTimes, discountRate, isAnywayGate, anyDesc and
 * discountPrice onto the room, then hands only the room to the view, so these values reach the
 * screen through the room object.
 */
package com.peltavan.pcg.ui.main.bean;

import com.peltavan.pcg.ui.home.bean.HomeBean;

public class DimensionDoorInfoBean {
    private int discountTimes;
    private String discountRate;
    private int isAnywayGate;
    private String anyDesc;
    private int discountPrice;
    /**
     * The room to open; the presenter mutates this object in place before passing it on.
     */
    private HomeBean.RoomListBean room;

    public HomeBean.RoomListBean getRoom() {
        return room;
    }

    public void setRoom(HomeBean.RoomListBean room) {
        this.room = room;
    }

    public String getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(String discountRate) {
        this.discountRate = discountRate;
    }

    public int getDiscountTimes() {
        return discountTimes;
    }

    public void setDiscountTimes(int discountTimes) {
        this.discountTimes = discountTimes;
    }

    public int getIsAnywayGate() {
        return isAnywayGate;
    }

    public void setIsAnywayGate(int isAnywayGate) {
        this.isAnywayGate = isAnywayGate;
    }

    public String getAnyDesc() {
        return anyDesc;
    }

    public void setAnyDesc(String anyDesc) {
        this.anyDesc = anyDesc;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
    }
}
