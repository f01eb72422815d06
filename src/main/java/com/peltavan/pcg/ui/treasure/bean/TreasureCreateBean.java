/*
 * Holds the payload that IceHousePresenter.loadIceHouses receives: an int count, passed to
 * showIceNum, and a list of nested IceHouseBean entries, passed to showIceHouses. Accessors store
 * and return fields unchanged. The list is null until set, and in that case the presenter skips
 * showIceHouses but still shows the count.
 */
package com.peltavan.pcg.ui.treasure.bean;

import java.util.List;

public class TreasureCreateBean {

    private int iceNum;
    /**
     * Returned by reference; null means no list was set.
     */
    private List<IceHouseBean> iceHouse;

    public int getIceNum() {
        return iceNum;
    }

    public void setIceNum(int iceNum) {
        this.iceNum = iceNum;
    }

    public List<IceHouseBean> getIceHouse() {
        return iceHouse;
    }

    public void setIceHouse(List<IceHouseBean> iceHouse) {
        this.iceHouse = iceHouse;
    }

    /**
     * Static nested type; one instance is one entry in the list handed to the view.
     */
    public static class IceHouseBean {

        /**
         * Plain ints and strings with no checks between them; completedCream and iceHouseAll in
         * particular are not compared here.
         */
        private int completedCream;
        private String desc;
        private int iceHouseAll;
        /**
         * Kept apart from desc above; the two descriptions are set and read independently.
         */
        private String iceHouseDesc;
        private int iceHouseId;
        private String iceHouseImg;
        private String iceHouseName;
        private int iceHouseStatus;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getCompletedCream() {
            return completedCream;
        }

        public void setCompletedCream(int completedCream) {
            this.completedCream = completedCream;
        }

        public int getIceHouseAll() {
            return iceHouseAll;
        }

        public void setIceHouseAll(int iceHouseAll) {
            this.iceHouseAll = iceHouseAll;
        }

        public String getIceHouseDesc() {
            return iceHouseDesc;
        }

        public void setIceHouseDesc(String iceHouseDesc) {
            this.iceHouseDesc = iceHouseDesc;
        }

        public int getIceHouseId() {
            return iceHouseId;
        }

        public void setIceHouseId(int iceHouseId) {
            this.iceHouseId = iceHouseId;
        }

        public String getIceHouseImg() {
            return iceHouseImg;
        }

        public void setIceHouseImg(String iceHouseImg) {
            this.iceHouseImg = iceHouseImg;
        }

        public String getIceHouseName() {
            return iceHouseName;
        }

        public void setIceHouseName(String iceHouseName) {
            this.iceHouseName = iceHouseName;
        }

        public int getIceHouseStatus() {
            return iceHouseStatus;
        }

        public void setIceHouseStatus(int iceHouseStatus) {
            this.iceHouseStatus = iceHouseStatus;
        }
    }
}
