package com.example.citymanage.app.utils;

import com.example.citymanage.app.data.api.HttpResult;

import io.reactivex.functions.Function;

/**
 * For calls whose data is not used: true on success, else an ApiException with the server's msg.
 */
public class HttpResultVoidFunc implements Function<HttpResult<?>, Boolean> {
    @Override
    public Boolean apply(HttpResult<?> result) {
        if (!result.isSuccess()) {
            throw new ApiException(result.getMsg());
        }
        return true;
    }
}
