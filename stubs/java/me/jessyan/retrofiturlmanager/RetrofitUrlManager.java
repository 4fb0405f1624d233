/*
 * Stand-in for RetrofitUrlManager: with(builder) would install its interceptor, which switches a
 * request's host for a registered Domain-Name. This app registers none, and its own
 * MoreBaseUrlInterceptor, which the client runs first, already reads and removes that header, so
 * there is nothing to install.
 */
package me.jessyan.retrofiturlmanager;

import okhttp3.OkHttpClient;

public final class RetrofitUrlManager {
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder;
    }
}
