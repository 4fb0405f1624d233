/*
 * Looks up four views of PriceNoticeDetailActivity by id and stores them in the activity's fields.
 * No click listeners are set, so the binding holds only the activity, and unbind only nulls those
 * fields; a second unbind throws.
 */
package com.example.citymanage.module.pricesystem;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.citymanage.R;

public class PriceNoticeDetailActivity_ViewBinding implements Unbinder {
  private PriceNoticeDetailActivity target;

  @UiThread
  public PriceNoticeDetailActivity_ViewBinding(PriceNoticeDetailActivity target) {
    // Searches the window's decor view, so the layout must already be attached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PriceNoticeDetailActivity_ViewBinding(PriceNoticeDetailActivity target, View source) {
    this.target = target;

    // mLeft is bound as a plain View and gets no click listener here.
    target.mLeft = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mLeft'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'mTvBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceNoticeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeft = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvBtn = null;
  }
}
