/*
 * Binds SuperviseSearch1Activity's views with ButterKnife: a search box, an empty-result view and
 * three result sections, each made of a recycler, its container layout and a "more" text. Clicks
 * on the three "more" texts and on the back button all go to the activity's single onClick method.
 * unbind reverses the work, nulling every field and removing each listener, and can run only once
 * per binding.
 */
package com.example.citymanage.module.supervise;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.citymanage.R;

public class SuperviseSearch1Activity_ViewBinding implements Unbinder {
  private SuperviseSearch1Activity target;

  private View supMoreView;

  private View pointMoreView;

  private View typeMoreView;

  private View toolbarLeftView;

  @UiThread
  public SuperviseSearch1Activity_ViewBinding(SuperviseSearch1Activity target) {
    // The one-argument form searches the whole window by passing its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuperviseSearch1Activity_ViewBinding(final SuperviseSearch1Activity target, View source) {
    this.target = target;

    View view;
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEditText'", EditText.class);
    // nullView is bound as a plain View with no type check, unlike the other fields.
    target.nullView = Utils.findRequiredView(source, R.id.search_null, "field 'nullView'");
    target.supRecycler = Utils.findRequiredViewAsType(source, R.id.result_supervice_recycler, "field 'supRecycler'", RecyclerView.class);
    target.supLayout = Utils.findRequiredViewAsType(source, R.id.result_supervice_layout, "field 'supLayout'", LinearLayout.class);
    // Each "more" view is looked up once and serves both as the typed field and as a click source.
    // castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.result_supervice_more, "field 'supMore' and method 'onClick'");
    target.supMore = Utils.castView(view, R.id.result_supervice_more, "field 'supMore'", TextView.class);
    supMoreView = view;
    // Debounced, so further clicks are ignored until the one in progress has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pointRecycler = Utils.findRequiredViewAsType(source, R.id.result_point_recycler, "field 'pointRecycler'", RecyclerView.class);
    target.pointLayout = Utils.findRequiredViewAsType(source, R.id.result_point_layout, "field 'pointLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.result_point_more, "field 'pointMore' and method 'onClick'");
    target.pointMore = Utils.castView(view, R.id.result_point_more, "field 'pointMore'", TextView.class);
    pointMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.typeRecycler = Utils.findRequiredViewAsType(source, R.id.result_type_recycler, "field 'typeRecycler'", RecyclerView.class);
    target.typeLayout = Utils.findRequiredViewAsType(source, R.id.result_type_layout, "field 'typeLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.result_type_more, "field 'typeMore' and method 'onClick'");
    target.typeMore = Utils.castView(view, R.id.result_type_more, "field 'typeMore'", TextView.class);
    typeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button has no field in the activity. It is kept only in toolbarLeftView so that
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'onClick'");
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperviseSearch1Activity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field set in the constructor is nulled here, so the activity no longer refers to
    // those views after unbinding.
    target.searchEditText = null;
    target.nullView = null;
    target.supRecycler = null;
    target.supLayout = null;
    target.supMore = null;
    target.pointRecycler = null;
    target.pointLayout = null;
    target.pointMore = null;
    target.typeRecycler = null;
    target.typeLayout = null;
    target.typeMore = null;

    // Removing the listeners drops the views' references back to the activity, which the anonymous
    // listener classes hold through target.
    supMoreView.setOnClickListener(null);
    supMoreView = null;
    pointMoreView.setOnClickListener(null);
    pointMoreView = null;
    typeMoreView.setOnClickListener(null);
    typeMoreView = null;
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
  }
}
