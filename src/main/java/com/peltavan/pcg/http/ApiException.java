/*
 * Unchecked exception carrying a server error message and an int code, so it can pass through
 * stream operators without a throws clause.
 */
package com.peltavan.pcg.http;

/**
 * 请求成功但业务出错时抛出，code为服务器返回的错误码
 */
public class ApiException extends RuntimeException {
    private int code;

    public ApiException(String msg, int code) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
