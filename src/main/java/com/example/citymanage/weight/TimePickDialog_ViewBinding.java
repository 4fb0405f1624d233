/*
 * Binds TimePickDialog's views: the constructor stores the pt_time picker in the target's field
 * and routes taps on tv_cancel and tv_sure to target.onClick through debouncing listeners. unbind
 * undoes this exactly once.
 */
package com.example.citymanage.weight;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.citymanage.R;

public class TimePickDialog_ViewBinding implements Unbinder {
  private TimePickDialog target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View view7f090567;

  private View view7f0905b1;

  public TimePickDialog_ViewBinding(final TimePickDialog target, View source) {
    this.target = target;

    View view;
    // The required lookup throws if the id is absent from source.
    target.ptTime = Utils.findRequiredViewAsType(source, R.id.pt_time, "field 'ptTime'", PickTimeView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view7f090567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    view7f0905b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TimePickDialog target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptTime = null;

    view7f090567.setOnClickListener(null);
    view7f090567 = null;
    view7f0905b1.setOnClickListener(null);
    view7f0905b1 = null;
  }
}
