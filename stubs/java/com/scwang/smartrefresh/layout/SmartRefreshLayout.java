/*
 * Stand-in for SmartRefreshLayout 1.x's SmartRefreshLayout: a layout around one content view.
 * Pulling the content down while it is scrolled to its top and letting go past a threshold calls
 * the OnRefreshListener; the content stays pulled down until finishRefresh. It draws no header
 * and offers no load-more gesture (so setEnableLoadMore and finishLoadMore have nothing to change).
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private final float threshold;
    private OnRefreshListener onRefreshListener;
    private boolean refreshing;
    private boolean dragging;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Fixed at 64dp here; the library instead triggers at the header's height times its
        // trigger rate.
        threshold = 64 * context.getResources().getDisplayMetrics().density;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    public RefreshLayout finishRefresh() {
        refreshing = false;
        View content = getChildAt(0);
        if (content != null) {
            content.animate().translationY(0);
        }
        return this;
    }

    public RefreshLayout finishLoadMore() {
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        return this;
    }

    private boolean canPull() {
        View content = getChildAt(0);
        return onRefreshListener != null && !refreshing && content != null && !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - downY > touchSlop && canPull()) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = canPull();
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Moves at half the finger's travel, with no limit; the library damps the pull
                    // along a curve up to a maximum.
                    content.setTranslationY(Math.max(0, (ev.getY() - downY) / 2));
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && content.getTranslationY() >= threshold) {
                    refreshing = true;
                    content.setTranslationY(threshold);
                    onRefreshListener.onRefresh(this);
                } else {
                    content.animate().translationY(0);
                }
                return true;
            default:
                return dragging;
        }
    }
}
