/* Stand-in for MVPArms' ArmsUtils: toasts and the AppComponent lookup. */
package com.jess.arms.utils;

import android.content.Context;
import android.widget.Toast;

import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;

public final class ArmsUtils {
    private ArmsUtils() {
    }

    public static void makeText(Context context, String string) {
        Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
    }

    public static AppComponent obtainAppComponentFromContext(Context context) {
        // A non-App application throws ClassCastException; MVPArms checks first instead.
        return ((App) context.getApplicationContext()).getAppComponent();
    }
}
