/*
 * Binds GatherDataPreActivity's two RecyclerViews with Butter Knife and sends clicks on the
 * toolbar_left and reference_tv views to the activity's onClick through debouncing listeners. The
 * two clicked views are kept here so unbind can detach their listeners after clearing the
 * activity's fields.
 */
package com.example.citymanage.module.evaluation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.citymanage.R;

public class GatherDataPreActivity_ViewBinding implements Unbinder {
  private GatherDataPreActivity target;

  private View view7f090b42;

  private View view7f090a8d;

  public GatherDataPreActivity_ViewBinding(GatherDataPreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GatherDataPreActivity_ViewBinding(final GatherDataPreActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups throw if the layout lacks the id or the view is not a RecyclerView.
    target.mLeftRV = Utils.findRequiredViewAsType(source, R.id.left_Rv, "field 'mLeftRV'", RecyclerView.class);
    target.mRightRV = Utils.findRequiredViewAsType(source, R.id.right_Rv, "field 'mRightRV'", RecyclerView.class);
    // A click-only view: the activity has no field for it, so only this binding holds it.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'onClick'");
    view7f090b42 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reference_tv, "method 'onClick'");
    view7f090a8d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GatherDataPreActivity target = this.target;
    // target is null after the first unbind, so a repeat call throws instead of using cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftRV = null;
    target.mRightRV = null;

    view7f090b42.setOnClickListener(null);
    view7f090b42 = null;
    view7f090a8d.setOnClickListener(null);
    view7f090a8d = null;
  }
}
