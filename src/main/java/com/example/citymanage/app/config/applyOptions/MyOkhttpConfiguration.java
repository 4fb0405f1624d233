/*
 * Tunes the shared OkHttpClient builder: it registers the builder with RetrofitUrlManager, then
 * sets connect and read timeouts.
 */
package com.example.citymanage.app.config.applyOptions;

import android.content.Context;

import com.jess.arms.di.module.ClientModule;

import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;

public class MyOkhttpConfiguration implements ClientModule.OkhttpConfiguration {

    @Override
    public void configOkhttp(Context context, OkHttpClient.Builder builder) {
        //这里可以自行替换配置参数
        RetrofitUrlManager.getInstance().with(builder);
        // Both timeouts are 60 seconds, and the write timeout keeps the OkHttp default.
        builder.connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS);
    }
}
