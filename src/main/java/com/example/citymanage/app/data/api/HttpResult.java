/*
 * Generic response envelope filled by field name; T is the type of data.
 */
package com.example.citymanage.app.data.api;

/**
 * 接口返回的外层: {"code":200,"msg":"...","data":...}. Only code 200 is a success.
 */
public class HttpResult<T> {
    private static final int CODE_SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    /**
     * A code of 0, as when the field is missing, counts as a failure.
     */
    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}
