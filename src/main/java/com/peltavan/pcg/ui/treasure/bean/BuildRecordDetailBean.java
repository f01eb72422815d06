/*
 * Holds the details of a single record as a flat set of fields: ids, a section range, text times,
 * names, image strings and status ints. Every accessor stores or returns its field as is. The time
 * strings are not parsed, and related fields are not checked against each other. Int fields read 0
 * and String fields null until set, and the accessors appear in a different order from the field
 * declarations.
 */
package com.peltavan.pcg.ui.treasure.bean;

public class BuildRecordDetailBean {

    private int id;
    private int userId;
    private int iceHouseId;
    /**
     * sectionStart and sectionEnd are independent ints; nothing enforces start <= end.
     */
    private int sectionStart;
    private int sectionEnd;
    /**
     * createTime and openingTime are kept as unparsed strings, so any date handling happens in the
     * caller.
     */
    private String createTime;
    /**
     * An int flag with no range check; 0 is also what the field reads when it is never set.
     */
    private int enable;
    private String iceHouseNumber;
    private String iceHouseName;
    /**
     * A String here, unlike the int luckNumber in the BuildListBean and BuildRecordBean record
     * types, so moving values between them needs an explicit conversion.
     */
    private String luckNumber;
    private String openingTime;
    private String userName;
    private String userImg;
    private String iceHouseImg;
    /**
     * winningStatus and enable are separate ints; setting one leaves the other unchanged.
     */
    private int winningStatus;
    private int iceCreamNumber;

    public int getSectionStart() {
        return sectionStart;
    }

    public void setSectionStart(int sectionStart) {
        this.sectionStart = sectionStart;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getOpeningTime() {
        return openingTime;
    }

    public void setOpeningTime(String openingTime) {
        this.openingTime = openingTime;
    }

    public String getIceHouseImg() {
        return iceHouseImg;
    }

    public void setIceHouseImg(String iceHouseImg) {
        this.iceHouseImg = iceHouseImg;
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

    public int getIceHouseId() {
        return iceHouseId;
    }

    public void setIceHouseId(int iceHouseId) {
        this.iceHouseId = iceHouseId;
    }

    public String getIceHouseName() {
        return iceHouseName;
    }

    public void setIceHouseName(String iceHouseName) {
        this.iceHouseName = iceHouseName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLuckNumber() {
        return luckNumber;
    }

    public void setLuckNumber(String luckNumber) {
        this.luckNumber = luckNumber;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getSectionEnd() {
        return sectionEnd;
    }

    public void setSectionEnd(int sectionEnd) {
        this.sectionEnd = sectionEnd;
    }

    public String getIceHouseNumber() {
        return iceHouseNumber;
    }

    public void setIceHouseNumber(String iceHouseNumber) {
        this.iceHouseNumber = iceHouseNumber;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getWinningStatus() {
        return winningStatus;
    }

    public void setWinningStatus(int winningStatus) {
        this.winningStatus = winningStatus;
    }

    public int getIceCreamNumber() {
        return iceCreamNumber;
    }

    public void setIceCreamNumber(int iceCreamNumber) {
        this.iceCreamNumber = iceCreamNumber;
    }

}
