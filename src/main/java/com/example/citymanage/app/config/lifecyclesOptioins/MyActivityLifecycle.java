/*
 * Logs each activity's creation and destruction at debug level under the ActivityLifecycle tag,
 * using the class's simple name; the other callbacks are empty.
 */
package com.example.citymanage.app.config.lifecyclesOptioins;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

/**
 * Activity 生命周期日志.
 */
public class MyActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "ActivityLifecycle";

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // For example, a class named MainActivity logs "MainActivity created".
        Log.d(TAG, activity.getClass().getSimpleName() + " created");
    }

    /**
     * The interface requires these callbacks, so they are kept as no-ops.
     */
    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.d(TAG, activity.getClass().getSimpleName() + " destroyed");
    }
}
