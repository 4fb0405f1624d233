package com.example.citymanage.app.utils;

import com.example.citymanage.app.data.api.HttpResult;

import io.reactivex.functions.Function;

/**
 * 取出接口返回的 data; a failed code becomes an ApiException with the server's msg.
 */
public class HttpResultFunc<T> implements Function<HttpResult<T>, T> {
    @Override
    public T apply(HttpResult<T> result) {
        if (!result.isSuccess()) {
            throw new ApiException(result.getMsg());
        }
        return result.getData();
    }
}
