/*
 * Holds display data for one login reward entry: a day label, a media name, a media image string
 * and an int resource id for the day image. Every accessor reads or writes its field directly.
 */
package com.peltavan.pcg.ui.home.bean;

public class LoginRewardBean {

    private String dayStr;

    private String mediaName;

    private String mediaImg;
    /**
     * dayImgResId is 0 until set, and Android uses 0 as its null resource id, so an unset entry
     * points at no image.
     */
    private int dayImgResId;

    public String getMediaImg() {
        return mediaImg;
    }

    public void setMediaImg(String mediaImg) {
        this.mediaImg = mediaImg;
    }

    public String getDayStr() {
        return dayStr;
    }

    public void setDayStr(String dayStr) {
        this.dayStr = dayStr;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public int getDayImgResId() {
        return dayImgResId;
    }

    public void setDayImgResId(int dayImgResId) {
        this.dayImgResId = dayImgResId;
    }
}
