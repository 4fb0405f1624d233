/*
 * Implements the framework's global HTTP hooks, one before a request is sent and one after its
 * response arrives.
 */
package com.example.citymanage.app.config.applyOptions;

import android.content.Context;

import com.jess.arms.http.GlobalHttpHandler;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 全局的请求和响应处理: requests and answers go through unchanged.
 */
public class MyGlobalHttpHandler implements GlobalHttpHandler {
    /**
     * The context argument is not stored.
     */
    public MyGlobalHttpHandler(Context context) {
    }

    @Override
    public Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response) {
        return response;
    }

    @Override
    public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {
        return request;
    }
}
