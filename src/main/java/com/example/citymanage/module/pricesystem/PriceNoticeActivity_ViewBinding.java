/*
 * Binds views of PriceNoticeActivity's layout into the activity's fields and sends clicks on five
 * views to its doClick method. One of the constructors builds the binding on the UI thread. The
 * one-argument constructor searches the window's decor view, so the content view must already be
 * set. Each view that gets a click listener is also kept in a field of the binding, so unbind can
 * remove that listener later. unbind clears the activity's fields and those listeners, and may run
 * only once per binding.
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

public class PriceNoticeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs and null afterwards, which is how a second unbind call is detected.
   */
  private PriceNoticeActivity target;

  /**
   * Click views are kept here only so unbind can remove their listeners. title1 and title4 are
   * also stored on the activity; toolbar_left, time_layout and tv_right are not.
   */
  private View titleOneView;

  private View titleFourView;

  private View toolbarLeftView;

  private View timeLayoutView;

  private View tvRightView;

  @UiThread
  public PriceNoticeActivity_ViewBinding(PriceNoticeActivity target) {
    // Uses the whole window as the search root, so every id below must be reachable from the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PriceNoticeActivity_ViewBinding(final PriceNoticeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has another type. A
    // layout change that drops one of these ids therefore fails here, at bind time, rather than at
    // first use.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.evaluation_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.evaluation_recycler, "field 'recyclerView'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The description names both the field and the method, so an error for a missing view reports
    // every use of this id.
    view = Utils.findRequiredView(source, R.id.title1_tv, "field 'mTitle1TV' and method 'doClick'");
    target.mTitle1TV = Utils.castView(view, R.id.title1_tv, "field 'mTitle1TV'", TextView.class);
    titleOneView = view;
    // The debouncing wrapper ignores a click that arrives before the previous one has been
    // handled. All five sources reach the same doClick with the clicked view, so that method has
    // to branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title4_tv, "field 'mTitle4TV' and method 'doClick'");
    target.mTitle4TV = Utils.castView(view, R.id.title4_tv, "field 'mTitle4TV'", TextView.class);
    titleFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.mLine1V = Utils.findRequiredView(source, R.id.title1_line_v, "field 'mLine1V'");
    target.mLine4V = Utils.findRequiredView(source, R.id.title4_line_v, "field 'mLine4V'");
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.standard_search, "field 'searchEditText'", SearchEditText.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.time_start, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.time_end, "field 'tvEnd'", TextView.class);
    // These three views are bound for clicks only, so the activity has no field for them and only
    // this binding holds them.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'doClick'");
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_layout, "method 'doClick'");
    timeLayoutView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceNoticeActivity target = this.target;
    // Because this.target is cleared before anything else, a repeated call reaches this throw
    // instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.mTvTitle = null;
    target.mTitle1TV = null;
    target.mTitle4TV = null;
    target.mLine1V = null;
    target.mLine4V = null;
    target.searchEditText = null;
    target.tvStart = null;
    target.tvEnd = null;

    // Each anonymous listener captures target, so removing the listeners means the views no longer
    // keep the activity reachable through them.
    titleOneView.setOnClickListener(null);
    titleOneView = null;
    titleFourView.setOnClickListener(null);
    titleFourView = null;
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    timeLayoutView.setOnClickListener(null);
    timeLayoutView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
