/*
 * Binds RectificationActivity to its layout. The constructor finds the indicator and view pager by
 * id and stores them in the activity's fields. It also sends clicks on the toolbar's left button
 * and on the standard search view to the activity's onClick, through debouncing listeners. The
 * one-argument constructor searches the window's decor view. unbind clears the fields and both
 * listeners.
 */
package com.example.citymanage.module.rectification;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.citymanage.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RectificationActivity_ViewBinding implements Unbinder {
  private RectificationActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View viewToolbarLeft;

  private View viewStandardSearch;

  @UiThread
  public RectificationActivity_ViewBinding(RectificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RectificationActivity_ViewBinding(final RectificationActivity target, View source) {
    this.target = target;

    View view;
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.rectification_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.rectification_viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'onClick'");
    viewToolbarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.standard_search, "method 'onClick'");
    viewStandardSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RectificationActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;

    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
    viewStandardSearch.setOnClickListener(null);
    viewStandardSearch = null;
  }
}
