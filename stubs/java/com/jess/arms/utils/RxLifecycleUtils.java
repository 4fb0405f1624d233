/* Stand-in for MVPArms' RxLifecycleUtils: ends a stream when its screen is destroyed. */
package com.jess.arms.utils;

import com.jess.arms.integration.lifecycle.ActivityLifecycleable;
import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

public final class RxLifecycleUtils {
    private RxLifecycleUtils() {
    }

    public static <T> LifecycleTransformer<T> bindToLifecycle(IView view) {
        // Fragment views aren't handled here; MVPArms also binds a FragmentLifecycleable.
        if (view instanceof ActivityLifecycleable) {
            return bindToLifecycle((ActivityLifecycleable) view);
        }
        throw new IllegalArgumentException("view isn't an ActivityLifecycleable");
    }

    public static <T> LifecycleTransformer<T> bindToLifecycle(ActivityLifecycleable lifecycleable) {
        return RxLifecycleAndroid.bindActivity(lifecycleable.provideLifecycleSubject());
    }
}
