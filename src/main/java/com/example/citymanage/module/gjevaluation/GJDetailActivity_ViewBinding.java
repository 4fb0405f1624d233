/*
 * Connects GJDetailActivity's fields to views in its layout and sends clicks on four views to its
 * doClick; unbind undoes both. The constructor must run after the layout is set, because each
 * lookup is required and a missing view throws with the field or method name. The four click views
 * are held in fields so that unbind can remove their listeners.
 */
package com.example.citymanage.module.gjevaluation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.citymanage.R;
import com.example.citymanage.weight.MaxHeightRecyclerView;

/**
 * Binds GJDetailActivity's photo grid, answer list, texts and remark bar; four views send clicks
 * to doClick, which tells them apart by id.
 */
public class GJDetailActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind throws.
     */
    private GJDetailActivity target;

    private View view7f09053d;
    private View view7f090054;
    private View view7f09019f;
    private View view7f09026c;

    @UiThread
    public GJDetailActivity_ViewBinding(GJDetailActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GJDetailActivity_ViewBinding(final GJDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type,
        // naming the field in the message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.gj_detail_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mRvAnswer = Utils.findRequiredViewAsType(source, R.id.rv_answer, "field 'mRvAnswer'", MaxHeightRecyclerView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.gj_content, "field 'content'", TextView.class);
        target.standard = Utils.findRequiredViewAsType(source, R.id.gj_standard, "field 'standard'", TextView.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        target.ll_bz_bg = Utils.findRequiredViewAsType(source, R.id.ll_bz_bg, "field 'll_bz_bg'", LinearLayout.class);
        // DebouncingOnClickListener drops a click that comes right after an earlier one, so a
        // double tap calls doClick once; the next three views work the same way.
        view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'doClick'");
        view7f09053d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the tapped view, and doClick tells the four apart by its id.
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_bz, "method 'doClick'");
        view7f090054 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.gj_content_clear, "method 'doClick'");
        view7f09019f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_tips, "method 'doClick'");
        view7f09026c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is read into a local before the field is cleared, so the fields below can still
        // be nulled through it.
        GJDetailActivity target = this.target;
        // Stops a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the views be released while the activity object still
        // exists.
        target.mRecyclerView = null;
        target.mRvAnswer = null;
        target.content = null;
        target.standard = null;
        target.tv_count = null;
        target.tv_tips = null;
        target.tvRemark = null;
        target.ll_bz_bg = null;

        // Removing the listeners cuts the path from each view back to the target.
        view7f09053d.setOnClickListener(null);
        view7f09053d = null;
        view7f090054.setOnClickListener(null);
        view7f090054 = null;
        view7f09019f.setOnClickListener(null);
        view7f09019f = null;
        view7f09026c.setOnClickListener(null);
        view7f09026c = null;
    }
}
