/*
 * Binds AddresseeListActivity's views: it looks up the recycler into the activity's recyclerView
 * field and routes taps on the toolbar back button and the add-person text to the activity's
 * doClick through debouncing listeners. unbind undoes these steps, and a second call to it throws.
 */
package com.example.citymanage.module.notice;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.citymanage.R;

/**
 * 收件人列表界面
 */
public class AddresseeListActivity_ViewBinding implements Unbinder {
  private AddresseeListActivity target;

  private View view7f09053d;

  private View view7f09005a;

  public AddresseeListActivity_ViewBinding(AddresseeListActivity target) {
    // Uses the window's decor view as the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  public AddresseeListActivity_ViewBinding(final AddresseeListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'doClick'");
    // The view is kept in a field so unbind can detach its listener later.
    view7f09053d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_person_tv, "method 'doClick'");
    view7f09005a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddresseeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check above.
    this.target = null;

    target.recyclerView = null;

    // Removing the listeners stops both views from holding a reference to the activity.
    view7f09053d.setOnClickListener(null);
    view7f09053d = null;
    view7f09005a.setOnClickListener(null);
    view7f09005a = null;
  }
}
