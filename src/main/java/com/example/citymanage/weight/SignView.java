/*
 * Collects the finger's touch points into one Path that onDraw paints with a round, anti-aliased
 * black stroke, and tracks whether any line was drawn. Touch events extend the path and trigger a
 * redraw. clear empties both the path and the signed flag, and getBitmap repaints the same path
 * onto a new white bitmap, so the saved picture matches the screen.
 */
package com.example.citymanage.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 手写签名板: draws the finger's strokes in black; the signature can be read as a bitmap on
 * white and wiped.
 */
public class SignView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean signed;

    public SignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // Width is 6 dp in pixels: at density 3.0 the stroke is 18 px.
        paint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Each down starts a new sub-path, so separate strokes are not joined by a line.
            path.moveTo(event.getX(), event.getY());
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            path.lineTo(event.getX(), event.getY());
            // Only a move marks the view as signed, so a bare tap leaves isSigned false.
            signed = true;
        }
        invalidate();
        // Returning true claims the gesture; otherwise the moves that follow the down would not
        // arrive here.
        return true;
    }

    /** Whether anything has been drawn since the last clear. */
    public boolean isSigned() {
        return signed;
    }

    public void clear() {
        path.reset();
        signed = false;
        invalidate();
    }

    /** The signature at the view's size, on white. */
    public Bitmap getBitmap() {
        // Size is floored at 1 because createBitmap rejects a zero width or height, as before the
        // first layout; the path is in view coordinates, so it is drawn unscaled.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
        return bitmap;
    }
}
