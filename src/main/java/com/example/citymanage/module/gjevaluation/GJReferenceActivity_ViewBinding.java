/*
 * Connects `GJReferenceActivity`'s `container` and `mRecyclerView` fields to views found under a
 * root view, and forwards debounced clicks on `toolbar_left` to the activity's `doClick`. `unbind`
 * detaches the listener and nulls the fields again.
 */
package com.example.citymanage.module.gjevaluation;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.citymanage.R;

public class GJReferenceActivity_ViewBinding implements Unbinder {
    private GJReferenceActivity target;

    private View view7f09053d;

    @UiThread
    public GJReferenceActivity_ViewBinding(GJReferenceActivity target) {
        // With no root given, the lookup searches the whole window through the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GJReferenceActivity_ViewBinding(final GJReferenceActivity target, View source) {
        this.target = target;

        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.gj_detail_recycler, "field 'mRecyclerView'", RecyclerView.class);
        // The view is kept in a field so that `unbind` can clear its listener.
        view7f09053d = Utils.findRequiredView(source, R.id.toolbar_left, "method 'doClick'");
        view7f09053d.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GJReferenceActivity target = this.target;
        // A second `unbind` call throws, because `target` was already cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.mRecyclerView = null;

        view7f09053d.setOnClickListener(null);
        view7f09053d = null;
    }
}
