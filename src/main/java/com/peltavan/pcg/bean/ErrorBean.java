/*
 * Immutable error value with a numeric code and a message.
 */
package com.peltavan.pcg.bean;

/**
 * 请求出错时回调给界面的错误信息
 */
public class ErrorBean {

    private int code;
    private String message;

    public ErrorBean(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public ErrorBean(String message) {
        // Message-only errors get the code -1.
        this(-1, message);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
