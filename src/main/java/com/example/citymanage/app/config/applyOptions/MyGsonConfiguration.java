/*
 * Adjusts the GsonBuilder that the framework passes in.
 */
package com.example.citymanage.app.config.applyOptions;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.jess.arms.di.module.AppModule;

/**
 * Gson 配置.
 */
public class MyGsonConfiguration implements AppModule.GsonConfiguration {
    @Override
    public void configGson(Context context, GsonBuilder builder) {
        // Nulls are written as JSON null, and maps whose keys are not strings are written as
        // arrays of key/value pairs.
        builder.serializeNulls().enableComplexMapKeySerialization();
    }
}
