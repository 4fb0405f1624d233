/*
 * Stores one object per class in a private SharedPreferences file as Gson JSON, keyed by the
 * class's full name, and reads it back into that class.
 */
package com.example.citymanage.app.utils;

import android.content.Context;

import com.google.gson.Gson;

/**
 * 按类名保存对象 (as JSON in SharedPreferences); getObject gives null when none was saved.
 */
public final class SPUtils {
    private static final String SP_NAME = "sp_objects";
    private static final Gson GSON = new Gson();

    private SPUtils() {
    }

    /**
     * The key is the runtime class, so saving a second object of the same class replaces the
     * first; apply() writes to disk in the background.
     */
    public static void putObject(Context context, Object object) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                .putString(object.getClass().getName(), GSON.toJson(object)).apply();
    }

    public static <T> T getObject(Context context, Class<T> clazz) {
        String json = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(clazz.getName(), null);
        return json == null ? null : GSON.fromJson(json, clazz);
    }
}
