/*
 * Sets the app-wide network, caching, JSON, image loading and lifecycle options through the
 * ConfigModule callbacks. applyOptions fills the GlobalConfigModule builder it is given, taking
 * the base URL from BuildConfig and handing each concern to its own configuration class. The three
 * inject methods only append callbacks to the lists they receive. Nothing here keeps state of its
 * own: every effect goes into the builder or lists passed in.
 */
package com.example.citymanage.app;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.example.citymanage.BuildConfig;
import com.example.citymanage.app.config.applyOptions.MyGlobalHttpHandler;
import com.example.citymanage.app.config.applyOptions.MyGsonConfiguration;
import com.example.citymanage.app.config.applyOptions.MyOkhttpConfiguration;
import com.example.citymanage.app.config.applyOptions.MyResponseErrorListener;
import com.example.citymanage.app.config.applyOptions.MyRxCacheConfiguration;
import com.example.citymanage.app.config.lifecyclesOptioins.MyActivityLifecycle;
import com.example.citymanage.app.config.lifecyclesOptioins.MyAppLifecycle;
import com.example.citymanage.app.data.api.MoreBaseUrlInterceptor;
import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.imageloader.glide.GlideImageLoaderStrategy;
import com.jess.arms.integration.ConfigModule;
import com.jess.arms.utils.DataHelper;

import java.io.File;
import java.util.List;

public class GlobalConfiguration implements ConfigModule {

    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {

        // The base URL is fixed per build by BuildConfig.APP_DOMAIN, so pointing the app at
        // another server means changing that generated value.
        builder.baseurl(BuildConfig.APP_DOMAIN);

        // MoreBaseUrlInterceptor is the only interceptor added in this chain.
        builder.addInterceptor(new MoreBaseUrlInterceptor())
                .rxCacheConfiguration(new MyRxCacheConfiguration())
                .globalHttpHandler(new MyGlobalHttpHandler(context))//添加自定义 HttpHandler
                .responseErrorListener(new MyResponseErrorListener())//处理 Http 请求出错的结果
                .imageLoaderStrategy(new GlideImageLoaderStrategy())
                .cacheFile(new File(DataHelper.getCacheFile(context), "rxCache")) //设置缓存文件夹的名字为 rxCache
                .gsonConfiguration(new MyGsonConfiguration())//设置 Gson
                .okhttpConfiguration(new MyOkhttpConfiguration());//设置 OkHttpClient.Builder
    }

    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
        // Exactly one app-level lifecycle is appended, and entries already in the list are kept.
        lifecycles.add(new MyAppLifecycle());
    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> list) {
        list.add(new MyActivityLifecycle());
    }

    /**
     * Left empty, so no fragment lifecycle callbacks are registered from here.
     */
    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
    }
}
