/*
 * Binds RectificationDetailActivity to its layout. The constructor stores seven views in the
 * activity's fields. It also connects four buttons, the toolbar's left button, submit, save and
 * share, to the activity's onClick through debouncing listeners. Each of those four buttons is
 * kept in its own field so that unbind can remove its listener. unbind clears the fields and all
 * four listeners.
 */
package com.example.citymanage.module.rectification;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.citymanage.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RectificationDetailActivity_ViewBinding implements Unbinder {
  private RectificationDetailActivity target;

  private View viewToolbarLeft;

  private View viewRedetaiSave;

  private View viewRedetaiSubmit;

  private View viewTvShare;

  /**
   * Uses the window's decor view as the root, so the views are looked up in the whole content set
   * by the activity.
   */
  @UiThread
  public RectificationDetailActivity_ViewBinding(RectificationDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RectificationDetailActivity_ViewBinding(final RectificationDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbarRight = Utils.findRequiredViewAsType(source, R.id.toolbar_right, "field 'toolbarRight'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.redetai_description, "field 'tv_desc'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.redetai_recycler, "field 'recyclerView'", RecyclerView.class);
    target.mLLBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLLBottom'", LinearLayout.class);
    target.tv_she = Utils.findRequiredViewAsType(source, R.id.tv_she, "field 'tv_she'", TextView.class);
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    // Each required lookup fails if the id is missing from the layout, so a layout change that
    // drops one of these ids breaks binding at once.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'onClick'");
    viewToolbarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.redetai_submit, "method 'onClick'");
    viewRedetaiSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.redetai_save, "method 'onClick'");
    viewRedetaiSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    viewTvShare = view;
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
    RectificationDetailActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarRight = null;
    target.tv_desc = null;
    target.recyclerView = null;
    target.mLLBottom = null;
    target.tv_she = null;
    target.srl_refresh = null;
    target.scrollView = null;

    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
    viewRedetaiSubmit.setOnClickListener(null);
    viewRedetaiSubmit = null;
    viewRedetaiSave.setOnClickListener(null);
    viewRedetaiSave = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
  }
}
