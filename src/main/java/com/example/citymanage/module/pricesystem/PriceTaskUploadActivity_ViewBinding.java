/*
 * Connects PriceTaskUploadActivity to its layout: the constructor looks up each view by id, stores
 * it in the activity's fields, and sends clicks on the single-photo pick area, its image, its
 * delete icon and the toolbar back button to target.doClick through debouncing listeners. unbind
 * reverses this by clearing the fields and removing those four listeners.
 */
package com.example.citymanage.module.pricesystem;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.citymanage.R;

public class PriceTaskUploadActivity_ViewBinding implements Unbinder {
    private PriceTaskUploadActivity target;
    /**
     * These four fields keep the clickable views only so that unbind can remove their listeners.
     */
    private View view7f0902e4;
    private View view7f090548;
    private View view7f090124;
    private View view7f09053d;

    public PriceTaskUploadActivity_ViewBinding(PriceTaskUploadActivity target) {
        // Uses the window's decor view as the root, so every id is searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public PriceTaskUploadActivity_ViewBinding(final PriceTaskUploadActivity target, View source) {
        this.target = target;

        View view;
        // The required-view lookups throw when an id is missing or has the wrong type; the quoted
        // text names the field in that error.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.evaluation_title, "field 'mTitle'", TextView.class);
        target.tp_layout1 = Utils.findRequiredViewAsType(source, R.id.tp_layout1, "field 'tp_layout1'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.pick_layout1, "field 'pick_layout1' and method 'doClick'");
        target.pick_layout1 = Utils.castView(view, R.id.pick_layout1, "field 'pick_layout1'", LinearLayout.class);
        view7f0902e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tp_iv1, "field 'tp_iv1' and method 'doClick'");
        target.tp_iv1 = Utils.castView(view, R.id.tp_iv1, "field 'tp_iv1'", ImageView.class);
        view7f090548 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.del_iv1, "field 'del_iv1' and method 'doClick'");
        target.del_iv1 = Utils.castView(view, R.id.del_iv1, "field 'del_iv1'", ImageView.class);
        view7f090124 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        target.mReferenceRv = Utils.findRequiredViewAsType(source, R.id.reference_rv, "field 'mReferenceRv'", RecyclerView.class);
        target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
        target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);

        // The back button is only bound for clicks, so no activity field holds it.
        view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'doClick'");
        view7f09053d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PriceTaskUploadActivity target = this.target;
        // A second unbind throws, because target is set to null on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.tp_layout1 = null;
        target.pick_layout1 = null;
        target.tp_iv1 = null;
        target.del_iv1 = null;
        target.mReferenceRv = null;
        target.et_input = null;
        target.tv_unit = null;

        view7f0902e4.setOnClickListener(null);
        view7f0902e4 = null;
        view7f090548.setOnClickListener(null);
        view7f090548 = null;
        view7f090124.setOnClickListener(null);
        view7f090124 = null;
        view7f09053d.setOnClickListener(null);
        view7f09053d = null;
    }
}
