/*
 * Generic wrapper for a server reply holding a string code, a message and a payload of type T.
 */
package com.peltavan.pcg.bean;

/**
 * 接口返回的统一格式：{"code":"0","msg":"","data":{}}
 */
public class BaseResponse<T> {

    private String code;
    private String msg;
    private T data;

    /**
     * code为0时请求成功
     */
    public boolean success() {
        // Compares the code as a string with "0": a null code, or a string like "00", counts as
        // failure.
        return "0".equals(code);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
