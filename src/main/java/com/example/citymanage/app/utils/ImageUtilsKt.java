/*
 * Builds a QR code bitmap. ZXing encodes the content into a bit matrix, which is then painted
 * pixel by pixel into an ARGB_8888 bitmap. The private constructor leaves only static use.
 */
package com.example.citymanage.app.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 图片工具 (the functions of ImageUtils.kt).
 */
public final class ImageUtilsKt {
    private ImageUtilsKt() {
    }

    /** A QR code of the content (UTF-8), width x height, in color on bgColor. */
    public static Bitmap createImage(String content, int width, int height, int color, int bgColor) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets non-ASCII content, such as Chinese text, be encoded.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A margin of 1 leaves a one-module quiet zone instead of ZXing's default of 4, so the
        // code fills more of the bitmap.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            // Wrapped in an unchecked exception, so callers need no try block but the call can
            // still throw.
            throw new IllegalArgumentException(e);
        }
        // Row-major layout at index y * width + x; for example, x 3 and y 2 at width 100 land at
        // index 203.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? color : bgColor;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
