/*
 * Connects SuperviseRevokeActivity to its layout with ButterKnife. The constructor assigns the
 * text view, edit text and recycler to the activity's fields and sends clicks on the back and
 * reply buttons to target.onClick. unbind clears those fields and listeners and may run only once
 * per binding.
 */
package com.example.citymanage.module.supervise;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.citymanage.R;

public class SuperviseRevokeActivity_ViewBinding implements Unbinder {
  private SuperviseRevokeActivity target;

  private View toolbarLeftView;

  private View supReplyView;

  @UiThread
  public SuperviseRevokeActivity_ViewBinding(SuperviseRevokeActivity target) {
    // With only the activity given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuperviseRevokeActivity_ViewBinding(final SuperviseRevokeActivity target, View source) {
    this.target = target;

    View view;
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.supervise_content_tv, "field 'mContentTv'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.supervise_content, "field 'mContent'", EditText.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.supervise_recycler, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'onClick'");
    // Kept only so that unbind can remove this view's click listener.
    toolbarLeftView = view;
    // Debounced listeners ignore further clicks until the current one has been handled, so one
    // press gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.supervise_reply, "method 'onClick'");
    supReplyView = view;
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
    SuperviseRevokeActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentTv = null;
    target.mContent = null;
    target.mRecycler = null;

    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    supReplyView.setOnClickListener(null);
    supReplyView = null;
  }
}
