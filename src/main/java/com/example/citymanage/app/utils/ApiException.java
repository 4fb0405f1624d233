package com.example.citymanage.app.utils;

/**
 * 接口返回了失败的 code; the message is the server's msg.
 */
public class ApiException extends RuntimeException {
    public ApiException(String msg) {
        super(msg);
    }
}
