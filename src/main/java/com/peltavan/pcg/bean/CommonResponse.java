/*
 * Holds an int status code and a message for replies that carry no payload.
 */
package com.peltavan.pcg.bean;

/**
 * 无业务数据的返回，code和msg由RxHelper从外层复制过来
 */
public class CommonResponse {

    /**
     * An int here, while BaseResponse keeps its code as a string.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
