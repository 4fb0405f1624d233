/*
 * Stand-in for RetrofitUrlManager: with(builder) installs its interceptor, which would switch a
 * request's host for a registered Domain-Name. This app registers none, so the interceptor only
 * takes the marker header off a request that still carries it.
 */
package me.jessyan.retrofiturlmanager;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class RetrofitUrlManager {
    private static final String DOMAIN_NAME = "Domain-Name";
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(chain -> {
            Request request = chain.request();
            if (request.header(DOMAIN_NAME) == null) {
                return chain.proceed(request);
            }
            return chain.proceed(request.newBuilder().removeHeader(DOMAIN_NAME).build());
        });
    }
}
