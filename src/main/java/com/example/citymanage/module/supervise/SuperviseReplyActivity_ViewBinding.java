/*
 * Connects SuperviseReplyActivity's annotated fields and click method to views under a source
 * root. The constructor finds each required view, assigns the three fields and wires both buttons
 * to the activity's onClick through debouncing listeners. unbind reverses this once: it nulls the
 * fields and removes the listeners.
 */
package com.example.citymanage.module.supervise;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.citymanage.R;

public class SuperviseReplyActivity_ViewBinding implements Unbinder {
  private SuperviseReplyActivity target;

  private View toolbarLeftView;

  private View superviseReplyView;

  public SuperviseReplyActivity_ViewBinding(SuperviseReplyActivity target) {
    // The window's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public SuperviseReplyActivity_ViewBinding(final SuperviseReplyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has the wrong type.
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.supervise_content_tv, "field 'mContentTv'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.supervise_content, "field 'mContent'", EditText.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.supervise_recycler, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'onClick'");
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.supervise_reply, "method 'onClick'");
    superviseReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SuperviseReplyActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentTv = null;
    target.mContent = null;
    target.mRecycler = null;

    // Removing the listeners drops their references to the activity.
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    superviseReplyView.setOnClickListener(null);
    superviseReplyView = null;
  }
}
