/*
 * Turns any request error into a short toast text chosen by the exception's type.
 */
package com.example.citymanage.app.config.applyOptions;

import android.content.Context;

import com.example.citymanage.app.utils.ApiException;
import com.google.gson.JsonParseException;
import com.jess.arms.utils.ArmsUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import retrofit2.HttpException;

/**
 * 请求出错时提示用户.
 */
public class MyResponseErrorListener implements ResponseErrorListener {
    @Override
    public void handleResponseError(Context context, Throwable t) {
        ArmsUtils.makeText(context, message(t));
    }

    /**
     * The checks run in order and the first match wins. An ApiException keeps its own message, and
     * an HTTP 500 gives 服务器发生错误 (500). Anything unmatched, including null, gives 未知错误.
     */
    static String message(Throwable t) {
        if (t instanceof ApiException) {
            return t.getMessage();
        } else if (t instanceof UnknownHostException || t instanceof ConnectException) {
            return "网络不可用";
        } else if (t instanceof SocketTimeoutException) {
            return "请求网络超时";
        } else if (t instanceof HttpException) {
            return "服务器发生错误 (" + ((HttpException) t).code() + ")";
        } else if (t instanceof JsonParseException) {
            return "数据解析错误";
        }
        return "未知错误";
    }
}
