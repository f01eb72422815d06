package com.peltavan.pcg.ui.home.bean;

/**
 * Share card after a catch. content holds three lines separated by "\n"; the second one contains
 * catchTimes as text.
 */
public class SuccessShareInfoBean {

    private String content;
    /**
     * Also appears as text in the second line of content; the two are not cross-checked here.
     */
    private int catchTimes;
    private String productImg;

    public String getContent() {
        return content;
    }

    public int getCatchTimes() {
        return catchTimes;
    }

    public String getProductImg() {
        return productImg;
    }
}
