/*
 * Share request from a web page: an int type plus the URL, title, body text and logo for the
 * shared content.
 */
package com.peltavan.pcg.bean;

/**
 * H5调用分享：{"type":1,"share_url":"","share_title":"","share_body":"","share_logo":""}
 */
public class WebShareBean {

    /**
     * The type value is kept as given; this class attaches no meaning to it.
     */
    private int type;
    /**
     * Field names keep the same underscores as the JSON keys in the class comment.
     */
    private String share_url;
    private String share_title;
    private String share_body;
    private String share_logo;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_body() {
        return share_body;
    }

    public void setShare_body(String share_body) {
        this.share_body = share_body;
    }

    public String getShare_logo() {
        return share_logo;
    }

    public void setShare_logo(String share_logo) {
        this.share_logo = share_logo;
    }
}
