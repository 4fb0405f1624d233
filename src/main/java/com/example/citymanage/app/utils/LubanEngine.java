/*
 * Compresses images chosen in the picture selector with Luban and reports each result through the
 * selector's key-value callback, keyed by the source path. Compression begins at launch(), and
 * results arrive through the listener rather than as a return value.
 */
package com.example.citymanage.app.utils;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public class LubanEngine implements CompressFileEngine {
    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        // ignoreBy(100) leaves images under Luban's 100 KB threshold uncompressed.
        Luban.with(context).load(source).ignoreBy(100).setCompressListener(new OnNewCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String source, File compressFile) {
                if (call != null) {
                    // On success, reports the compressed file's absolute path for that source.
                    call.onCallback(source, compressFile.getAbsolutePath());
                }

            }

            @Override
            public void onError(String source, Throwable e) {
                if (call != null) {
                    // On failure, the source is reported with a null path, so the caller still
                    // gets an answer for that image.
                    call.onCallback(source, null);
                }
            }
        }).launch();
    }
}
