/*
 * Immutable game socket message: an int type and its raw JSON text, left unparsed.
 */
package com.peltavan.pcg.bean;

/**
 * 游戏socket消息：type为消息类型，json为消息内容
 */
public class SocketBean {

    private int type;
    private String json;

    public SocketBean(int type, String json) {
        this.type = type;
        this.json = json;
    }

    public int getType() {
        return type;
    }

    public String getJson() {
        return json;
    }
}
