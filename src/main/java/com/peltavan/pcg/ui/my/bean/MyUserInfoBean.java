/*
 * Holds one user's profile counts and display strings as ten independent fields with paired
 * getters and setters. Only the default constructor exists, so ints start at zero and strings at
 * null until set, and no value is checked; successAmount, for instance, is never compared with
 * gameAmount.
 */
package com.peltavan.pcg.ui.my.bean;

/**
 * @Description:线上参与时的用户实体对象
 */

public class MyUserInfoBean {

    /**
     * medalImg       勋章
     * pieceNum       碎片
     */

    private int gameAmount;
    private int gameCoin;
    private String iconurl;
    private String name;
    private int successAmount;
    private String userNo;
    /**
     * Any int is accepted; the class gives it no range.
     */
    private int vip;
    /**
     * Stored as given, so an empty or null value comes straight back from getMedalImg.
     */
    private String medalImg;
    /**
     * iceNum, pieceNum and gameCoin are separate counts; changing one never adjusts another.
     */
    private int iceNum;
    private int pieceNum;

    public int getIceNum() {
        return iceNum;
    }

    public void setIceNum(int iceNum) {
        this.iceNum = iceNum;
    }

    public int getPieceNum() {
        return pieceNum;
    }

    public void setPieceNum(int pieceNum) {
        this.pieceNum = pieceNum;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getMedalImg() {
        return medalImg;
    }

    public void setMedalImg(String medalImg) {
        this.medalImg = medalImg;
    }

    public int getGameAmount() {
        return gameAmount;
    }

    public void setGameAmount(int gameAmount) {
        this.gameAmount = gameAmount;
    }

    public int getGameCoin() {
        return gameCoin;
    }

    public void setGameCoin(int gameCoin) {
        this.gameCoin = gameCoin;
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSuccessAmount() {
        return successAmount;
    }

    public void setSuccessAmount(int successAmount) {
        this.successAmount = successAmount;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}
