/*
 * Holds one launch advertisement: an image reference, a link, and the window in which it may be
 * shown, with both ends of that window kept as strings. LaunchPresenter skips an entry when either
 * time string is null and otherwise passes both, with the current date, to DateTools.isInStartEnd.
 * Implementing Serializable allows the bean to be written with Java serialization.
 */
package com.peltavan.pcg.ui.main.bean;

import java.io.Serializable;

public class AdvertisementBean implements Serializable {
    private String img;
    /**
     * Start of the display window, paired with invalidTime as the end; both stay in whatever
     * string form DateTools.isInStartEnd expects.
     */
    private String effectiveTime;
    private String invalidTime;
    private String url;

    public AdvertisementBean(String img, String effectiveTime, String invalidTime, String url) {
        this.img = img;
        this.effectiveTime = effectiveTime;
        this.invalidTime = invalidTime;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getInvalidTime() {
        return invalidTime;
    }

    public void setInvalidTime(String invalidTime) {
        this.invalidTime = invalidTime;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }
}
