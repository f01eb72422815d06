/*
 * Data of the logged-in user: a user token, the IM account and its signature, a display name and
 * an avatar URL, all as strings.
 */
package com.peltavan.pcg.bean;

import java.io.Serializable;

/**
 * 登录用户信息
 */
public class UserInfo implements Serializable {

    /**
     * Being Serializable, the object can travel in an Intent or Bundle; every field is a String,
     * so all of them serialize.
     */
    private String userToken;
    private String identifier;  // IM账号
    private String imUserSign;  // IM签名
    private String name;
    /**
     * Avatar image URL.
     */
    private String iconurl;

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getImUserSign() {
        return imUserSign;
    }

    public void setImUserSign(String imUserSign) {
        this.imUserSign = imUserSign;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }
}
