/*
 * Binds PriceTaskReferenceActivity's grid and toolbar views into its fields and routes taps on
 * both toolbar sides to its doClick, which picks the action by view id. The two click views are
 * kept here so unbind can strip their listeners; unbind clears target first, so it can run only
 * once.
 */
package com.example.citymanage.module.pricesystem;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.citymanage.R;

public class PriceTaskReferenceActivity_ViewBinding implements Unbinder {

    private PriceTaskReferenceActivity target;
    private View toolbarRightClickView;
    private View toolbarLeftClickView;

    public PriceTaskReferenceActivity_ViewBinding(PriceTaskReferenceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PriceTaskReferenceActivity_ViewBinding(PriceTaskReferenceActivity target, View source) {
        this.target = target;
        target.mReferenceRv = Utils.findRequiredViewAsType(source, R.id.reference_rv, "field 'mReferenceRv'", RecyclerView.class);
        // toolbar_right is both the mToolbarRight field and a click target; toolbar_left is only a
        // click target.
        View view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'mToolbarRight' and method 'doClick'");
        target.mToolbarRight = Utils.castView(view, R.id.toolbar_right, "field 'mToolbarRight'", TextView.class);
        toolbarRightClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'doClick'");
        toolbarLeftClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doClick(v);
            }
        });
    }
    @Override
    public void unbind() {
        PriceTaskReferenceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mReferenceRv = null;
        target.mToolbarRight = null;
        // Listeners are removed before the references are dropped, so the views stop calling into
        // the released activity.
        toolbarRightClickView.setOnClickListener(null);
        toolbarRightClickView = null;
        toolbarLeftClickView.setOnClickListener(null);
        toolbarLeftClickView = null;
    }
}
