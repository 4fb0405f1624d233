/*
 * Stand-in for the picture editor module (com.example.miaow.picture, not in this tree and served
 * by no registry): a full-screen dialog that shows the photo, lets the finger draw red marks on
 * it and, on "完成", saves the marked photo as a new JPEG and hands its path to the callback.
 */
package com.example.miaow.picture.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class PictureEditorDialog extends DialogFragment {
    private String bitmapPath;
    private EditorFinishCallback callback;

    public static PictureEditorDialog newInstance() {
        return new PictureEditorDialog();
    }

    public PictureEditorDialog setBitmapPath(String path) {
        bitmapPath = path;
        return this;
    }

    public PictureEditorDialog setEditorFinishCallback(EditorFinishCallback callback) {
        this.callback = callback;
        return this;
    }

    public void show(FragmentManager manager) {
        show(manager, "PictureEditorDialog");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        Bitmap photo = BitmapFactory.decodeFile(bitmapPath);
        DrawView drawView = new DrawView(context, photo == null ? null : photo.copy(Bitmap.Config.ARGB_8888, true));
        LinearLayout bar = new LinearLayout(context);
        bar.addView(button(context, "取消", v -> dismiss()), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar.addView(button(context, "完成", v -> finish(drawView.bitmap)), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);
        root.addView(bar, ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * context.getResources().getDisplayMetrics().density));
        root.addView(drawView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    private static TextView button(Context context, String text, View.OnClickListener listener) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(16);
        button.setGravity(android.view.Gravity.CENTER);
        button.setOnClickListener(listener);
        return button;
    }

    private void finish(Bitmap bitmap) {
        if (bitmap == null) {
            dismiss();
            return;
        }
        File dir = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = new File(dir == null ? requireContext().getFilesDir() : dir, "edit_" + System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        dismiss();
        if (callback != null) {
            callback.onFinish(file.getAbsolutePath());
        }
    }

    public interface EditorFinishCallback {
        void onFinish(String imagePath);
    }

    /** The photo fitted into the view; strokes are drawn onto the photo itself. */
    @SuppressLint("ViewConstructor")
    static class DrawView extends View {
        final Bitmap bitmap;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Matrix toView = new Matrix();
        private final Matrix toBitmap = new Matrix();
        private final float[] last = new float[2];

        DrawView(Context context, Bitmap bitmap) {
            super(context);
            this.bitmap = bitmap;
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(bitmap == null ? 1 : Math.max(bitmap.getWidth(), bitmap.getHeight()) / 150f);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (bitmap == null) {
                return;
            }
            toView.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
            toView.invert(toBitmap);
            canvas.drawBitmap(bitmap, toView, null);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (bitmap == null) {
                return false;
            }
            float[] point = {event.getX(), event.getY()};
            toBitmap.mapPoints(point);
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                new Canvas(bitmap).drawLine(last[0], last[1], point[0], point[1], paint);
                invalidate();
            }
            last[0] = point[0];
            last[1] = point[1];
            return true;
        }
    }
}
