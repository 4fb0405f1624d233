package com.example.citymanage.app.utils;

/**
 * 接口返回了失败的 code; the message is the server's msg.
 */
public class ApiException extends RuntimeException {
    private final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
