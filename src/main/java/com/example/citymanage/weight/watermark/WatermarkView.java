/*
 * Paints its text in a slanted grid that covers the whole view, in the colour and alpha last set.
 * Each setter stores its value and invalidates, and onDraw draws nothing while the text is empty.
 */
package com.example.citymanage.weight.watermark;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * 页面水印: the text repeated over the whole view, slanted; it takes no touches.
 */
public class WatermarkView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private int color = Color.GRAY;
    private int alpha = 255;

    public WatermarkView(Context context) {
        super(context);
        // Text size is 14 sp in pixels: a scaledDensity of 3 gives 42 px.
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setWatermarkText(String text) {
        this.text = text;
        invalidate();
    }

    public void setWatermarkTextColor(int color) {
        this.color = color;
        invalidate();
    }

    /** 0 (invisible) to 255 (opaque). */
    public void setColorAlpha(int alpha) {
        this.alpha = alpha;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (text.isEmpty()) {
            return;
        }
        paint.setColor(color);
        // Alpha is set after the colour because setColor also replaces the paint's alpha with the
        // colour's own.
        paint.setAlpha(alpha);
        // Gaps scale with the text size: at 42 px a new row comes every 252 px, and each copy
        // starts the text's width plus 126 px after the last.
        float stepX = paint.measureText(text) + paint.getTextSize() * 3;
        float stepY = paint.getTextSize() * 6;
        // Saved and restored around the drawing so the rotation does not carry over to later
        // drawing on this canvas.
        canvas.save();
        canvas.rotate(-30, getWidth() / 2f, getHeight() / 2f);
        int size = Math.max(getWidth(), getHeight());
        // The grid runs from minus size to twice size on both axes, so the area rotated by 30
        // degrees still reaches every corner; a 1080 x 1920 view covers -1920 to 3840.
        for (float y = -size; y < size * 2; y += stepY) {
            for (float x = -size; x < size * 2; x += stepX) {
                canvas.drawText(text, x, y, paint);
            }
        }
        canvas.restore();
    }
}
