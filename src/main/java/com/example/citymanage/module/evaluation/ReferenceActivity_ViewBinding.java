/*
 * Binds ReferenceActivity's grid and right toolbar button with Butter Knife and routes clicks on
 * both toolbar buttons through debouncing listeners to its doClick. unbind clears those fields,
 * detaches both listeners and throws if called a second time.
 */
package com.example.citymanage.module.evaluation;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.citymanage.R;

public class ReferenceActivity_ViewBinding implements Unbinder {
  private ReferenceActivity target;

  private View view7f090b45;

  private View view7f090b42;

  public ReferenceActivity_ViewBinding(ReferenceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReferenceActivity_ViewBinding(final ReferenceActivity target, View source) {
    this.target = target;

    View view;
    target.mReferenceRv = Utils.findRequiredViewAsType(source, R.id.reference_rv, "field 'mReferenceRv'", RecyclerView.class);
    // toolbar_right is both a field and a click target, so it is fetched once and then cast,
    // failing if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'mToolbarRight' and method 'doClick'");
    target.mToolbarRight = Utils.castView(view, R.id.toolbar_right, "field 'mToolbarRight'", TextView.class);
    view7f090b45 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // toolbar_left is click-only; doClick tells the two apart by view id.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'doClick'");
    view7f090b42 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReferenceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReferenceRv = null;
    target.mToolbarRight = null;

    // Detaching the listeners drops the anonymous classes that hold the activity.
    view7f090b45.setOnClickListener(null);
    view7f090b45 = null;
    view7f090b42.setOnClickListener(null);
    view7f090b42 = null;
  }
}
