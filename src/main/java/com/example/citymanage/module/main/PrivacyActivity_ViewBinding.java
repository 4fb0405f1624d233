/*
 * Attaches click listeners to PrivacyActivity's toolbar back button and its two agreement views,
 * all forwarding to its onClick. It keeps the three views so unbind can detach them, and stores no
 * view on the activity itself.
 */
package com.example.citymanage.module.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.citymanage.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  private View view7f09053d;

  private View view7f09005f;

  private View view7f090060;

  /**
   * Searches the window's decor view, so the content view must already be set.
   */
  public PrivacyActivity_ViewBinding(PrivacyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'onClick'");
    view7f09053d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // agreement1 and agreement2 share the one onClick, which receives the clicked view and so can
    // tell them apart by id.
    view = Utils.findRequiredView(source, R.id.agreement1, "method 'onClick'");
    view7f09005f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement2, "method 'onClick'");
    view7f090060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // This binding clears target directly, since it has no activity fields to null; a second call
    // still throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f09053d.setOnClickListener(null);
    view7f09053d = null;
    view7f09005f.setOnClickListener(null);
    view7f09005f = null;
    view7f090060.setOnClickListener(null);
    view7f090060 = null;
  }
}
