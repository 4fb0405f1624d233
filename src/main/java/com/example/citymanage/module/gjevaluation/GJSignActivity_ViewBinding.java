/*
 * Wires `GJSignActivity`'s two sign image views, their two stroke views and the `SignView` to
 * views found under a root. Clicks on five views (both sign images, `toolbar_left`, submit and
 * clear) all go to the single `doClick`, which has to tell them apart by view id. Each clickable
 * view is kept in its own field so that `unbind` can remove exactly the listeners it added before
 * nulling the activity's fields.
 */
package com.example.citymanage.module.gjevaluation;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.citymanage.R;
import com.example.citymanage.weight.SignView;

public class GJSignActivity_ViewBinding implements Unbinder {
    private GJSignActivity target;

    private View view7f0901a2;
    private View view7f0901a4;
    private View view7f09053d;
    private View view7f0901a7;
    private View view7f0901a6;

    @UiThread
    public GJSignActivity_ViewBinding(GJSignActivity target) {
        // Without an explicit root, views are searched from the window's decor view, so the
        // content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GJSignActivity_ViewBinding(final GJSignActivity target, View source) {
        this.target = target;

        View view;
        // The same view serves as a field and as a click source. `castView` checks that it is an
        // `ImageView` before assigning it to `sign1`.
        view = Utils.findRequiredView(source, R.id.gj_sign_1, "field 'sign1' and method 'doClick'");
        target.sign1 = Utils.castView(view, R.id.gj_sign_1, "field 'sign1'", ImageView.class);
        view7f0901a2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.gj_sign_2, "field 'sign2' and method 'doClick'");
        target.sign2 = Utils.castView(view, R.id.gj_sign_2, "field 'sign2'", ImageView.class);
        view7f0901a4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        // The stroke views are bound as plain `View`s and get no click listener.
        target.sign1Stroke = Utils.findRequiredView(source, R.id.gj_sign_1_stroke, "field 'sign1Stroke'");
        target.sign2Stroke = Utils.findRequiredView(source, R.id.gj_sign_2_stroke, "field 'sign2Stroke'");
        target.signView = Utils.findRequiredViewAsType(source, R.id.sign_view, "field 'signView'", SignView.class);
        // From here on, only listeners are attached; these views are not stored on the activity.
        view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'doClick'");
        view7f09053d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.gj_sign_submit, "method 'doClick'");
        view7f0901a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.gj_sign_clear, "method 'doClick'");
        view7f0901a6 = view;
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
        GJSignActivity target = this.target;
        // Unbinding twice throws, because `target` is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sign1 = null;
        target.sign2 = null;
        target.sign1Stroke = null;
        target.sign2Stroke = null;
        target.signView = null;

        // Each listener is cleared before its view reference is dropped, so the views no longer
        // call back into the activity.
        view7f0901a2.setOnClickListener(null);
        view7f0901a2 = null;
        view7f0901a4.setOnClickListener(null);
        view7f0901a4 = null;
        view7f09053d.setOnClickListener(null);
        view7f09053d = null;
        view7f0901a7.setOnClickListener(null);
        view7f0901a7 = null;
        view7f0901a6.setOnClickListener(null);
        view7f0901a6 = null;
    }
}
