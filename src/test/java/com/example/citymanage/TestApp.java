package com.example.citymanage;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.Consts;
import com.jess.arms.base.BaseApplication;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeSet;

/**
 * The host's Application (robolectric.properties): the manifest's Application, after it has done
 * what a device's dex scan does, filling ARouter's route cache, and cleared ARouter's static
 * "initialised" flags, which survive from the previous test of the same sandbox.
 */
public class TestApp extends BaseApplication {
    @Override
    public void onCreate() {
        primeRouteCache(this);
        try {
            for (Class<?> c : new Class<?>[]{ARouter.class, Class.forName("com.alibaba.android.arouter.launcher._ARouter")}) {
                Field f = c.getDeclaredField("hasInit");
                f.setAccessible(true);
                f.setBoolean(null, false);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    /** What ARouter's LogisticsCenter reads instead of scanning dex files. */
    public static void primeRouteCache(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            context.getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE).edit()
                    .putStringSet(Consts.AROUTER_SP_KEY_MAP, routeClasses())
                    .putString(Consts.LAST_VERSION_NAME, info.versionName)
                    .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
                    .commit();
        } catch (PackageManager.NameNotFoundException | IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The generated route classes: the app's (a folder) and arouter-api's (copied beside them). */
    private static Set<String> routeClasses() throws IOException, URISyntaxException {
        String dir = Consts.ROUTE_ROOT_PAKCAGE.replace('.', '/');
        Set<String> names = new TreeSet<>();
        Enumeration<URL> urls = TestApp.class.getClassLoader().getResources(dir);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            File[] files = "file".equals(url.getProtocol()) ? new File(url.toURI()).listFiles() : null;
            for (File f : files == null ? new File[0] : files) {
                String name = f.getName();
                if (name.endsWith(".class")) {
                    names.add(Consts.ROUTE_ROOT_PAKCAGE + "." + name.substring(0, name.length() - 6));
                }
            }
        }
        return names;
    }
}
