/*
 * Groups the data for one item's detail view: two nested objects, iceHouseDetail and winner, plus
 * top-level strings and status ints. The nested IceHouseDetailBean holds the item's own figures
 * and a list of property strings, and WinnerBean holds a single user record. All members are plain
 * fields with pass-through accessors. Unset nested objects, strings and lists read as null and
 * ints as 0. The getters hand back the stored objects themselves, so edits made through them
 * change this bean.
 */
package com.peltavan.pcg.ui.treasure.bean;

import java.util.List;

public class IceHouseDetailsBean {

    /**
     * A String rather than a number, unlike the int completedCream in the nested detail bean.
     */
    private String completedPrizes;
    private String icePic;
    private IceHouseDetailBean iceHouseDetail;
    /**
     * Null until set, so callers reading winner fields should check it first.
     */
    private WinnerBean         winner;

    public String getCompletedPrizes() {
        return completedPrizes;
    }

    public void setCompletedPrizes(String completedPrizes) {
        this.completedPrizes = completedPrizes;
    }

    public String getIcePic() {
        return icePic;
    }

    public void setIcePic(String icePic) {
        this.icePic = icePic;
    }

    public IceHouseDetailBean getIceHouseDetail() {
        return iceHouseDetail;
    }

    public void setIceHouseDetail(IceHouseDetailBean iceHouseDetail) {
        this.iceHouseDetail = iceHouseDetail;
    }

    public WinnerBean getWinner() {
        return winner;
    }

    public void setWinner(WinnerBean winner) {
        this.winner = winner;
    }

    /**
     * These fields are declared after the first accessors; Java treats them the same as fields
     * declared at the top of the class.
     */
    private int    iceNum;
    private String building;
    /**
     * Spelled iceHousesId, with an s, and separate from the nested IceHouseDetailBean.id; the two
     * are never kept in step here.
     */
    private int    iceHousesId;
    private String content;
    /**
     * iceHouseStatus exists both here and in IceHouseDetailBean, and status is a third field; each
     * is set on its own.
     */
    private int    iceHouseStatus;
    private int status;

    public int getIceNum() {
        return iceNum;
    }

    public void setIceNum(int iceNum) {
        this.iceNum = iceNum;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public int getIceHousesId() {
        return iceHousesId;
    }

    public void setIceHousesId(int iceHousesId) {
        this.iceHousesId = iceHousesId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIceHouseStatus() {
        return iceHouseStatus;
    }

    public void setIceHouseStatus(int iceHouseStatus) {
        this.iceHouseStatus = iceHouseStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Static nested type, so it can be built without an outer instance and assigned through
     * setIceHouseDetail.
     */
    public static class IceHouseDetailBean {
        private int        id;
        private String     iceHouseNumber;
        private String     name;
        private String     iceHouseImg;
        /**
         * iceHouseAll, allBuild, iceHouseMin and completedCream are independent ints with no
         * checks relating one to another.
         */
        private int        iceHouseAll;
        private int        allBuild;
        private int        iceHouseMin;
        private int        completedCream;
        private int        iceHouseStatus;
        private String     desc;
        /**
         * A list of strings, stored and returned by reference; null until setPropertyJson is
         * called.
         */
        private List<String> propertyJson;

        public String getIceHouseNumber() {
            return iceHouseNumber;
        }

        public void setIceHouseNumber(String iceHouseNumber) {
            this.iceHouseNumber = iceHouseNumber;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIceHouseImg() {
            return iceHouseImg;
        }

        public void setIceHouseImg(String iceHouseImg) {
            this.iceHouseImg = iceHouseImg;
        }

        public int getIceHouseAll() {
            return iceHouseAll;
        }

        public void setIceHouseAll(int iceHouseAll) {
            this.iceHouseAll = iceHouseAll;
        }

        public int getAllBuild() {
            return allBuild;
        }

        public void setAllBuild(int allBuild) {
            this.allBuild = allBuild;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIceHouseMin() {
            return iceHouseMin;
        }

        public void setIceHouseMin(int iceHouseMin) {
            this.iceHouseMin = iceHouseMin;
        }

        public int getCompletedCream() {
            return completedCream;
        }

        public void setCompletedCream(int completedCream) {
            this.completedCream = completedCream;
        }

        public int getIceHouseStatus() {
            return iceHouseStatus;
        }

        public void setIceHouseStatus(int iceHouseStatus) {
            this.iceHouseStatus = iceHouseStatus;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public List<String> getPropertyJson() {
            return propertyJson;
        }

        public void setPropertyJson(List<String> propertyJson) {
            this.propertyJson = propertyJson;
        }
    }

    /**
     * Static nested type holding one user's name, image and id, a String luckNumber and an
     * unparsed opening time.
     */
    public static class WinnerBean {
        private String userImg;
        private String luckNumber;
        private String openingTime;
        private String userName;
        /**
         * Reads 0 when unset, so this getter alone cannot tell a 0 id from a missing one.
         */
        private int    userId;

        public String getUserImg() {
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public String getLuckNumber() {
            return luckNumber;
        }

        public void setLuckNumber(String luckNumber) {
            this.luckNumber = luckNumber;
        }

        public String getOpeningTime() {
            return openingTime;
        }

        public void setOpeningTime(String openingTime) {
            this.openingTime = openingTime;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
