/*
 * RecyclerView whose height follows its content up to a maximum and then scrolls. The maximum is
 * read once from android:maxHeight.
 */
package com.example.citymanage.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.example.citymanage.R;

/**
 * A RecyclerView that grows with its items up to android:maxHeight, then scrolls.
 */
public class MaxHeightRecyclerView extends RecyclerView {
    private final int maxHeight;

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // 0 when the attribute is absent, which turns the cap off.
        maxHeight = a.getDimensionPixelSize(R.styleable.MaxHeightRecyclerView_android_maxHeight, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (maxHeight > 0) {
            // AT_MOST still lets the list be shorter: with maxHeight 300px, 200px of items
            // measures 200, while 500px measures 300 and scrolls. The parent's own height spec is
            // replaced, not combined.
            heightSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
