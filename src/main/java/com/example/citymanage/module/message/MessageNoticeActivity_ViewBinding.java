/*
 * Binds MessageNoticeActivity's pager, two title texts and two underline views from the given
 * root. Clicks on the toolbar's left view and on the left and right tabs go to target.doClick
 * through debouncing listeners. unbind clears every reference and listener again.
 */
package com.example.citymanage.module.message;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.citymanage.R;

public class MessageNoticeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MessageNoticeActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View toolbarLeftView;

  private View leftLlView;

  private View rightLlView;

  public MessageNoticeActivity_ViewBinding(MessageNoticeActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public MessageNoticeActivity_ViewBinding(final MessageNoticeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the type does not match. A layout lacking any of these ids therefore fails at bind time.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mLeftTitleTV = Utils.findRequiredViewAsType(source, R.id.left_title_tv, "field 'mLeftTitleTV'", TextView.class);
    target.mRightTitleTV = Utils.findRequiredViewAsType(source, R.id.right_title_tv, "field 'mRightTitleTV'", TextView.class);
    target.mLeftLineV = Utils.findRequiredView(source, R.id.left_line_v, "field 'mLeftLineV'");
    target.mRightLineV = Utils.findRequiredView(source, R.id.right_line_v, "field 'mRightLineV'");
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'doClick'");
    toolbarLeftView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_ll, "method 'doClick'");
    leftLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_ll, "method 'doClick'");
    rightLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageNoticeActivity target = this.target;
    // A second unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mLeftTitleTV = null;
    target.mRightTitleTV = null;
    target.mLeftLineV = null;
    target.mRightLineV = null;

    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    leftLlView.setOnClickListener(null);
    leftLlView = null;
    rightLlView.setOnClickListener(null);
    rightLlView = null;
  }
}
