/*
 * Sets up app-wide services once, when the application is created; attachBaseContext and
 * onTerminate do nothing.
 */
package com.example.citymanage.app.config.lifecyclesOptioins;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.citymanage.BuildConfig;
import com.example.citymanage.app.dao.DaoManager;
import com.jess.arms.base.delegate.AppLifecycles;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * 应用启动时: the router, crash reporting and the database.
 */
public class MyAppLifecycle implements AppLifecycles {
    @Override
    public void attachBaseContext(Context base) {
    }

    @Override
    public void onCreate(Application application) {
        ARouter.init(application);
        // The build's DEBUG flag is passed through, so crash reporting runs in debug mode only in
        // debug builds.
        CrashReport.initCrashReport(application, BuildConfig.BUGLY_APPID, BuildConfig.DEBUG);
        // The database is opened here so that getDaoSession returns a session before any screen
        // asks for one.
        DaoManager.getInstance().init(application);
    }

    @Override
    public void onTerminate(Application application) {
    }
}
