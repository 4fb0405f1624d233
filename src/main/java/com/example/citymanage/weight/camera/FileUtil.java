package com.example.citymanage.weight.camera;

import android.graphics.Bitmap;

import com.example.citymanage.app.utils.CommonUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 文件工具: photo and video files of the evaluation folders.
 */
public class FileUtil {

    /** Deletes the file, or the folder with all it holds; a null or missing path does nothing. */
    public static boolean delete(String path) {
        return path != null && delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    /** Full paths of the files directly in the folder, by name; empty for an empty or missing folder. */
    public static List<String> getAllFileNameInFold(String folder) {
        List<String> paths = new ArrayList<>();
        File[] files = new File(folder).listFiles(File::isFile);
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }

    public static boolean reName(String from, String to) {
        return new File(from).renameTo(new File(to));
    }

    public static void copyFile(String from, String to) {
        try (InputStream in = new FileInputStream(from); OutputStream out = open(to)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Saves the bitmap as a JPEG of full quality. */
    public static void saveBitmap(Bitmap bitmap, String path) {
        saveBitmap(bitmap, path, Integer.MAX_VALUE);
    }

    /** Saves the bitmap as a JPEG of at most maxBytes (see jpeg). */
    public static void saveBitmap(Bitmap bitmap, String path, int maxBytes) {
        // Encoded before the file is opened, so a bitmap that cannot be encoded leaves no empty file.
        byte[] data = jpeg(bitmap, maxBytes);
        try (OutputStream out = open(path)) {
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The bitmap as a JPEG, its quality lowered in steps of 10 until it fits in maxBytes (or reaches 10). */
    public static byte[] jpeg(Bitmap bitmap, int maxBytes) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() > maxBytes && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        return bytes.toByteArray();
    }

    private static OutputStream open(String path) throws IOException {
        CommonUtils.initPath(new File(path).getParent());
        return new FileOutputStream(path);
    }
}
