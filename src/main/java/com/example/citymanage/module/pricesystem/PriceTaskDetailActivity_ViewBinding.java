/*
 * Binds PriceTaskDetailActivity's title, refresh layout, list and search box into its fields.
 * Clicks on toolbar_left, tv_right and evaluation_upload_all are sent to the activity's doClick.
 * Those three views are kept only in this binding, so that unbind can remove their listeners after
 * it nulls the activity's four fields. A second unbind throws.
 */
package com.example.citymanage.module.pricesystem;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.citymanage.R;
import com.example.citymanage.weight.sidebar.SearchEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PriceTaskDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and this is the only state unbind checks.
   */
  private PriceTaskDetailActivity target;

  private View toolbarLeftView;

  private View tvRightView;

  private View evaluationUploadAllView;

  @UiThread
  public PriceTaskDetailActivity_ViewBinding(PriceTaskDetailActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PriceTaskDetailActivity_ViewBinding(final PriceTaskDetailActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is missing or the view has another type, so the layout
    // must contain all seven ids.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.evaluation_title, "field 'mTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.evaluation_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.evaluation_recycler, "field 'recyclerView'", RecyclerView.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.standard_search, "field 'searchEditText'", SearchEditText.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'doClick'");
    toolbarLeftView = view;
    // All three listeners call the same doClick with the clicked view. The debouncing wrapper
    // ignores a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'doClick'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.evaluation_upload_all, "method 'doClick'");
    evaluationUploadAllView = view;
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
    PriceTaskDetailActivity target = this.target;
    // this.target is nulled before the fields, which is what makes a repeated call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.searchEditText = null;

    // Listeners must be detached because each one captures target and would otherwise keep the
    // activity reachable from its view.
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    evaluationUploadAllView.setOnClickListener(null);
    evaluationUploadAllView = null;
  }
}
