package com.example.citymanage.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;

import androidx.core.widget.NestedScrollView;

import com.example.citymanage.weight.camera.FileUtil;

import java.io.File;

/**
 * 截屏工具: a picture of a whole scrolling page, made small and saved for sharing.
 */
public class ScreenUtils {

    /** The scroll view's whole content, also what is scrolled out of sight, on white. */
    public static Bitmap getBitmapByView(NestedScrollView scrollView) {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(scrollView.getWidth(), 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        return bitmap;
    }

    /** The image as a JPEG of at most 100 KB (FileUtil.jpeg), decoded again. */
    public static Bitmap compressImage(Bitmap image) {
        byte[] jpeg = FileUtil.jpeg(image, 100 * 1024);
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    /** Saves the picture in the app's pictures folder and gives its path. */
    public static String savePic(Context context, Bitmap bitmap) {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_" + System.currentTimeMillis() + ".jpg");
        FileUtil.saveBitmap(bitmap, file.getPath());
        return file.getAbsolutePath();
    }
}
