/*
 * Carries the text to copy and the tip to show, as parsed from a web page's copy request; plain
 * getters and setters only.
 */
package com.peltavan.pcg.bean;

/**
 * H5调用复制文字：{"text":"","tip":""}
 */
public class CopyTextBean {

    private String text;
    private String tip;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
