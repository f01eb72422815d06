/*
 * Holds one won item as eight values, all set at once by the constructor and then read or replaced
 * one at a time through paired getters and setters. No method checks, converts or derives
 * anything: each setter overwrites its field and each getter returns it as stored, so a null
 * passed in comes back as null.
 */
package com.peltavan.pcg.ui.my.bean;

/**
 * 获得的商品实体类
 */
public class CashPrizesBean {
    private String article_id;          // 抓取的商品的objectId
    /**
     * The only numeric value; the other seven are all strings.
     */
    private int game_currency;
    private String article_img_url;     // 商品图片
    private String article_title;       // 商品名称
    private String article_dimension;
    private String article_material;
    private String article_fillers;
    /**
     * Kept as text and never parsed here, so its format is whatever the caller supplied, and
     * nothing in this class orders items by time.
     */
    private String get_time;            // 抓到的时间

    /**
     * Arguments are matched by position and seven of them are strings, so swapping two, say
     * article_material and article_fillers, still compiles and stores each in the other's field.
     */
    public CashPrizesBean(String article_id, int game_currency, String article_img_url, String article_title,
                          String article_dimension, String article_material, String article_fillers, String get_time) {
        this.article_id = article_id;
        this.game_currency = game_currency;
        this.article_img_url = article_img_url;
        this.article_title = article_title;
        this.article_dimension = article_dimension;
        this.article_material = article_material;
        this.article_fillers = article_fillers;
        this.get_time = get_time;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public int getGame_currency() {
        return game_currency;
    }

    public void setGame_currency(int game_currency) {
        this.game_currency = game_currency;
    }

    public String getArticle_img_url() {
        return article_img_url;
    }

    public void setArticle_img_url(String article_img_url) {
        this.article_img_url = article_img_url;
    }

    public String getArticle_title() {
        return article_title;
    }

    public void setArticle_title(String article_title) {
        this.article_title = article_title;
    }

    public String getArticle_dimension() {
        return article_dimension;
    }

    public void setArticle_dimension(String article_dimension) {
        this.article_dimension = article_dimension;
    }

    public String getArticle_material() {
        return article_material;
    }

    public void setArticle_material(String article_material) {
        this.article_material = article_material;
    }

    public String getArticle_fillers() {
        return article_fillers;
    }

    public void setArticle_fillers(String article_fillers) {
        this.article_fillers = article_fillers;
    }

    public String getGet_time() {
        return get_time;
    }

    public void setGet_time(String get_time) {
        this.get_time = get_time;
    }
}
