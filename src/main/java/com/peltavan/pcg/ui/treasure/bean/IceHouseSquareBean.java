/*
 * Holds one entry of the list that IceHousePresenter.loadSquares fetches and then splits into rows
 * of four. Fields are scattered between the accessors, but Java treats them all as ordinary
 * instance fields wherever they sit. Each getter therefore reads the field of the same name even
 * when that field is declared further down. Ints read 0 and Strings null until set.
 */
package com.peltavan.pcg.ui.treasure.bean;

public class IceHouseSquareBean {
    private String iceHouseName;
    private String createTime;
    private int    userId;
    private int    id;
    /**
     * completedCream, iceHouseAll and iceHouseMin are independent ints with no range checks
     * between them.
     */
    private int    completedCream;
    private int    iceHouseAll;
    private int    iceHouseMin;

    private String iceHouseNumber;

    public String getIceHouseNumber() {
        return iceHouseNumber;
    }

    public void setIceHouseNumber(String iceHouseNumber) {
        this.iceHouseNumber = iceHouseNumber;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    /**
     * Declared after its accessors; the position has no effect on behavior.
     */
    private String userImg;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    /**
     * productId has accessors only; nothing in this class relates it to id or userId.
     */
    private int productId;
    public String getIceHouseImg() {
        return iceHouseImg;
    }

    public void setIceHouseImg(String iceHouseImg) {
        this.iceHouseImg = iceHouseImg;
    }

    private String iceHouseImg;

    public String getIceHouseDesc() {
        return iceHouseDesc;
    }

    public void setIceHouseDesc(String iceHouseDesc) {
        this.iceHouseDesc = iceHouseDesc;
    }

    /**
     * Stored apart from the other text fields; it is never filled from or compared with any of
     * them.
     */
    private String iceHouseDesc;

    public int getIceHouseAll() {
        return iceHouseAll;
    }

    public void setIceHouseAll(int iceHouseAll) {
        this.iceHouseAll = iceHouseAll;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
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

    public int getIceHouseMin() {
        return iceHouseMin;
    }

    public void setIceHouseMin(int iceHouseMin) {
        this.iceHouseMin = iceHouseMin;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    /**
     * The last field in the class, but it is read and written by the accessors just above.
     */
    private int    iceHouseStatus;
}
