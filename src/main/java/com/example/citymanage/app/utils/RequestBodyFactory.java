/*
 * Turns a parameter map into an OkHttp request body holding its Gson JSON, sent as
 * application/json in UTF-8; one shared instance and one Gson serve every caller.
 */
package com.example.citymanage.app.utils;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 把参数转成 JSON 请求体.
 */
public class RequestBodyFactory {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final RequestBodyFactory INSTANCE = new RequestBodyFactory();
    private final Gson gson = new Gson();

    public static RequestBodyFactory getInstance() {
        return INSTANCE;
    }

    /**
     * For example, a map with token and evalId becomes one JSON object with those two members, in
     * the map's own iteration order.
     */
    public RequestBody build(Map<String, Object> params) {
        return RequestBody.create(JSON, gson.toJson(params));
    }
}
