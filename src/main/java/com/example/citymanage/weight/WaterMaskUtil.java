package com.example.citymanage.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * Returns new bitmaps carrying an image or text watermark. Margins and text sizes are in dp and go
 * through dp2px. The image and text paths never draw onto the passed-in src.
 */
public class WaterMaskUtil {

    /**
     * 设置左上角的水印
     * 水印图片，图片相对于左边距离，上边距离
     * dp
     *
     * @param src    原图
     * @param marginLeft 离左边的距离
     * @param marginTop  离上边的距离
     */
    public static Bitmap createWaterMaskLeftTop(Context context, Bitmap src, Bitmap watermark, int marginLeft, int marginTop) {
        return createWaterMaskBitmap(src, watermark, dp2px(context, marginLeft), dp2px(context, marginTop));
    }

    /**
     * 设置右下角的水印
     *
     * @param src    原图
     * @param marginRight 离右边的距离
     * @param marginBottom 离下边的距离
     */
    public static Bitmap createWaterMaskRightBottom(Context context, Bitmap src, Bitmap watermark, int marginRight, int marginBottom) {
        // Right/bottom offsets are measured from the far edge. At density 3, 1080 - 200 -
        // dp2px(16) = 1080 - 200 - 48 = 832. A negative result puts part of the watermark
        // off-canvas, where it is clipped.
        return createWaterMaskBitmap(src, watermark,
                src.getWidth() - watermark.getWidth() - dp2px(context, marginRight),
                src.getHeight() - watermark.getHeight() - dp2px(context, marginBottom));
    }

    /**
     * 设置右上角的水印
     * @param src 原图
     * @param marginRight 离右边的距离
     * @param marginTop 离上边的距离
     */
    public static Bitmap createWaterMaskRightTop(Context context, Bitmap src, Bitmap watermark, int marginRight, int marginTop) {
        return createWaterMaskBitmap(src, watermark,
                src.getWidth() - watermark.getWidth() - dp2px(context, marginRight),
                dp2px(context, marginTop));
    }

    /**
     * 设置左下角的水印
     *
     * @param src    原图
     * @param marginLeft 离左边的距离
     * @param marginBottom 离下边的距离
     */
    public static Bitmap createWaterMaskLeftBottom(Context context, Bitmap src, Bitmap watermark, int marginLeft, int marginBottom) {
        return createWaterMaskBitmap(src, watermark,
                dp2px(context, marginLeft),
                src.getHeight() - watermark.getHeight() - dp2px(context, marginBottom));
    }

    /**
     * 设置中心的水印
     *
     * @param src    原图
     */
    public static Bitmap createWaterMaskCenter(Bitmap src, Bitmap watermark) {
        // Integer division rounds toward zero, e.g. (1081 - 200) / 2 = 440.
        return createWaterMaskBitmap(src, watermark,
                (src.getWidth() - watermark.getWidth()) / 2,
                (src.getHeight() - watermark.getHeight()) / 2);
    }


    /**
     * 创建水印图片
     *
     * @param src       原图
     * @param watermark 水印图片
     * @param paddingLeft 图片距离左边的距离
     * @param paddingTop  图片距离上边的距离
     * @return 水印图片
     */
    private static Bitmap createWaterMaskBitmap(Bitmap src, Bitmap watermark, int paddingLeft, int paddingTop) {
        // Only src is checked for null; watermark is drawn as given.
        if (src == null) {
            return null;
        }
        int width = src.getWidth();
        int height = src.getHeight();

        // Output is always ARGB_8888 at the source size, whatever the source config.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(src, 0, 0, null);
        canvas.drawBitmap(watermark, paddingLeft, paddingTop, null);
        canvas.save();
        canvas.restore();
        return result;

    }

    /**
     *  文字水印
     * 设置左上角的水印
     * 文字，文字颜色大小，文字相对于左边距离，上边距离
     * dp
     *
     * @param src        原图
     * @param marginLeft 离左边的距离
     * @param marginTop  离上边的距离
     */
    public static Bitmap drawTextToLeftTop(Context context, Bitmap src, String textContent, int textSize, int textColor, int marginLeft, int marginTop) {
        Paint paint;
        //获取字体所占区域
        paint = new Paint(Paint.ANTI_ALIAS_FLAG); //先生成一个画笔
        paint.setColor(textColor);        //设置画笔颜色
        paint.setTextSize(dp2px(context, textSize));
        Rect textBounds = new Rect();
        paint.getTextBounds(textContent, 0, textContent.length(), textBounds);

        // Text is drawn at its baseline, so adding the bounds height puts the text top near
        // marginTop. At density 2, a 10 dp margin with 30 px text gives baseline 20 + 30 = 50.
        return drawTextToBitmap(context, src, textContent, paint, textBounds, dp2px(context, marginLeft),
                dp2px(context, marginTop) + textBounds.height());
    }

    /**
     * 设置右下角的水印
     *
     * @param src          原图
     * @param textContent  文字内容
     * @param textSize     文字大小
     * @param textColor    文字颜色
     * @param marginRight  文字距离右边的距离
     * @param marginBottom 文字距离底部的距离
     */
    public static Bitmap drawTextToRightBottom(Context context, Bitmap src, String textContent, int textSize, int textColor, int marginRight, int marginBottom) {
        Paint paint;
        //获取字体所占区域
        paint = new Paint(Paint.ANTI_ALIAS_FLAG); //先生成一个画笔
        paint.setColor(textColor);        //设置画笔颜色
        paint.setTextSize(dp2px(context, textSize));
        Rect textBounds = new Rect();
        paint.getTextBounds(textContent, 0, textContent.length(), textBounds);

        // The baseline sits on the bottom margin, so descenders and any further lines extend below
        // it, possibly past the bottom edge.
        return drawTextToBitmap(context, src, textContent, paint, textBounds,
                src.getWidth() - textBounds.width() - dp2px(context, marginRight),
                src.getHeight() - dp2px(context, marginBottom));
    }

    /**
     * 设置右上角的水印
     *
     * @param src         原图
     * @param textContent 文字内容
     * @param textSize    文字大小
     * @param textColor   文字颜色
     * @param marginRight 文字距离右边的距离
     * @param marginTop   文字距离顶部的距离
     */
    public static Bitmap drawTextToRightTop(Context context, Bitmap src, String textContent, int textSize, int textColor, int marginRight, int marginTop) {
        Paint paint;
        //获取字体所占区域
        paint = new Paint(Paint.ANTI_ALIAS_FLAG); //先生成一个画笔
        paint.setColor(textColor);        //设置画笔颜色
        paint.setTextSize(dp2px(context, textSize));
        Rect textBounds = new Rect();
        paint.getTextBounds(textContent, 0, textContent.length(), textBounds);

        return drawTextToBitmap(context, src, textContent, paint, textBounds,
                src.getWidth() - textBounds.width() - dp2px(context, marginRight),
                dp2px(context, marginTop) + textBounds.height());
    }

    /**
     * 左下角文字水印
     *
     * @param src          原图
     * @param textContent  文字内容
     * @param textSize     文字大小
     * @param textColor    文字颜色
     * @param marginLeft   文字距离左边的距离
     * @param marginBottom 文字距离底部的距离
     */
    public static Bitmap drawTextToLeftBottom(Context context, Bitmap src, String textContent, int textSize, int textColor, int marginLeft, int marginBottom) {
        Paint paint;
        //获取字体所占区域
        paint = new Paint(Paint.ANTI_ALIAS_FLAG); //先生成一个画笔
        paint.setColor(textColor);        //设置画笔颜色
        paint.setTextSize(dp2px(context, textSize));
        Rect textBounds = new Rect();
        paint.getTextBounds(textContent, 0, textContent.length(), textBounds);

        return drawTextToBitmap(context, src, textContent, paint, textBounds,
                dp2px(context, marginLeft),
                src.getHeight() - dp2px(context, marginBottom+2));
    }

    /**
     * 中心文字水印
     * @param src         原图
     * @param textContent 文字内容
     * @param textSize    文字大小
     * @param textColor   文字颜色
     */
    public static Bitmap drawTextToCenter(Context context, Bitmap src, String textContent, int textSize, int textColor) {
        Paint paint;
        //获取字体所占区域
        paint = new Paint(Paint.ANTI_ALIAS_FLAG); //先生成一个画笔
        paint.setColor(textColor);        //设置画笔颜色
        paint.setTextSize(dp2px(context, textSize));
        Rect textBounds = new Rect();
        paint.getTextBounds(textContent, 0, textContent.length(), textBounds);
        // The baseline at (height + textHeight) / 2 centres a single line's box vertically.
        return drawTextToBitmap(context, src, textContent, paint, textBounds,
                (src.getWidth() - textBounds.width()) / 2,
                (src.getHeight() + textBounds.height()) / 2);
    }

    /**
     * 在原图上添加文字水印
     *
     * @param src          原图
     * @param paint        文字属性容器
     * @param textBounds   文字约束范围
     * @param x            文字的x坐标
     * @param y            文字的y坐标
     * @return 带文字的图片
     */
    private static Bitmap drawTextToBitmap(Context context, Bitmap src, String text, Paint paint, Rect textBounds, int x, int y) {
        // getConfig can be null. ARGB_8888 is then used for the mutable copy the canvas needs.
        Bitmap.Config bitmapConfig = src.getConfig();
        // These flags are set on the caller's paint and stay on it.
        paint.setDither(true); // 获取跟清晰的图像采样
        paint.setFilterBitmap(true);// 过滤一些
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        src = src.copy(bitmapConfig, true);
        Canvas canvas = new Canvas(src);
        // y is the first line's baseline.
        drawMultiLineText(text, x, y, paint, canvas);
        return src;
    }

    private static void drawMultiLineText(String str, float x, float y, Paint paint, Canvas canvas) {
        // split drops trailing empty strings, so "a\n" draws one line.
        String[] lines = str.split("\n");//字符串中是否包含"\n"，将str拆分成数组
        float textHeight = (-paint.ascent() + paint.descent());//文字高度
        if (paint.getStyle() == Paint.Style.FILL_AND_STROKE || paint.getStyle() == Paint.Style.STROKE) {
            textHeight = textHeight + paint.getStrokeWidth();//如果空心或者描边宽度存在，文字高度也要加上
        }
        // Each line moves down 1.1 × height. With height 40, lines sit at y, y + 44, y + 88.
        float lineSpace = textHeight * 0.1F;//行间距为文字高度的10%
        for (int n = 0; n < lines.length; ++n) {
            //方法绘制到Canvas中@param text 要绘制的文字 @param x 文字的x坐标 @param y 文字的y坐标 @param paint 用来做画的画笔
            canvas.drawText(lines[n], x, y + (textHeight + lineSpace) * n, paint);//每行文字之间加上行间距
        }
    }

    /**
     * 根据宽高压缩图片("拉伸"的方式)
     */
    public static Bitmap scaleWithWH(Bitmap bitmap, double width, double height) {
        // Returns the same instance unchanged when a target side is zero or the bitmap is null.
        // Each axis scales on its own, so aspect ratio is not kept: 400×300 to 200×200 gives 0.5
        // and 0.667.
        if (width == 0 || height == 0 || bitmap == null) {
            return bitmap;
        } else {
            int bmpWidth = bitmap.getWidth();
            int bmpHeight = bitmap.getHeight();
            Matrix matrix = new Matrix();
            double scaleWidth = width / bmpWidth;
            double scaleHeight = height / bmpHeight;
            matrix.postScale((float) scaleWidth, (float) scaleHeight);
            return Bitmap.createBitmap(bitmap, 0, 0, bmpWidth, bmpHeight, matrix, true);
        }
    }
    // 将dp转化为px
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds positive values: 10 dp at density 2.75 gives 27.5 + 0.5, cast to 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 将控件转换为bitmap
     */
    public static Bitmap convertViewToBitmap(View view) {
        // UNSPECIFIED lets the view take its wanted size, ignoring any parent limits, before it is
        // laid out at the origin.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));//计算出控件的实际长或宽
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight()); //确定子View的顶点坐标
        view.buildDrawingCache();
        // This is the view's own drawing cache, not a copy, so later cache rebuilds or clears
        // affect it.
        return view.getDrawingCache();  //获取视图中的缓存
    }
    /**
     * 缩放图片
     *
     * @param bitmap 图片
     * @param scale  缩放大小
     * @return 缩放后的图片
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, float scale) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);// 长和宽放大缩小的比例
        // One factor for both axes keeps the aspect ratio: 800×600 at 0.5 gives 400×300. The
        // filter flag smooths the result.
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
    }


}
