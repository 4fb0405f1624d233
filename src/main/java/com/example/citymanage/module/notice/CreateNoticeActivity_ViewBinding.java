/*
 * Wires CreateNoticeActivity to its layout. The constructor looks up fourteen required views and
 * assigns them to the activity's fields, then attaches a debouncing click listener to eight more
 * views that all forward to the activity's doClick. unbind reverses this, clearing the fields and
 * the listeners, and may run only once per binding.
 */
package com.example.citymanage.module.notice;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.citymanage.R;

/**
 * Binds CreateNoticeActivity: the lists, the form fields, and every button to doClick.
 */
public class CreateNoticeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private CreateNoticeActivity target;

  /**
   * The click views are kept only so unbind can remove their listeners; the activity holds no
   * field for them.
   */
  private View viewToolbarLeft;

  private View viewNoticeLayoutTime;

  private View viewTypeLl;

  private View viewCreateNoticeTv;

  private View viewAddTpLl;

  private View viewAddSpLl;

  private View viewAddFjLl;

  private View viewContactLl;

  /**
   * Uses the window's decor view as the root, so every id must be somewhere in the activity's
   * content.
   */
  public CreateNoticeActivity_ViewBinding(CreateNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can capture it.
   */
  public CreateNoticeActivity_ViewBinding(final CreateNoticeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // text only names the field in that error.
    target.mTpRv = Utils.findRequiredViewAsType(source, R.id.notice_tp_rv, "field 'mTpRv'", RecyclerView.class);
    target.mSpRv = Utils.findRequiredViewAsType(source, R.id.notice_sp_rv, "field 'mSpRv'", RecyclerView.class);
    target.mFjRv = Utils.findRequiredViewAsType(source, R.id.notice_fj_rv, "field 'mFjRv'", RecyclerView.class);
    target.mSJRRv = Utils.findRequiredViewAsType(source, R.id.notice_sjr_rv, "field 'mSJRRv'", RecyclerView.class);
    target.mFjLayout = Utils.findRequiredViewAsType(source, R.id.notice_fj_layout, "field 'mFjLayout'", LinearLayout.class);
    target.mTpLayout = Utils.findRequiredViewAsType(source, R.id.notice_tp_layout, "field 'mTpLayout'", LinearLayout.class);
    target.mSpLayout = Utils.findRequiredViewAsType(source, R.id.notice_sp_layout, "field 'mSpLayout'", LinearLayout.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.notice_type_tv, "field 'mTvType'", TextView.class);
    target.mBookTimeTV = Utils.findRequiredViewAsType(source, R.id.notice_time_tv, "field 'mBookTimeTV'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.notice_num_tv, "field 'mTvNum'", TextView.class);
    target.mTitleEt = Utils.findRequiredViewAsType(source, R.id.notice_title_et, "field 'mTitleEt'", EditText.class);
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.notice_content_et, "field 'mContentEt'", EditText.class);
    target.mAdd = Utils.findRequiredViewAsType(source, R.id.notice_add_iv, "field 'mAdd'", ImageView.class);
    target.mAddTemp = Utils.findRequiredViewAsType(source, R.id.notice_add_temp_iv, "field 'mAddTemp'", ImageView.class);
    // From here on, views are looked up only to receive clicks; if a layout drops one of these
    // ids, binding fails at construction.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'doClick'");
    viewToolbarLeft = view;
    // The debouncing listener lets one click through and ignores further clicks from any such
    // listener until the main thread has run once more, so a double tap does not call doClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notice_layout_time, "method 'doClick'");
    viewNoticeLayoutTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_ll, "method 'doClick'");
    viewTypeLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // create_notice_tv goes through the same doClick as the toolbar and the picker rows, so that
    // method must tell the buttons apart by view id.
    view = Utils.findRequiredView(source, R.id.create_notice_tv, "method 'doClick'");
    viewCreateNoticeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_tp_ll, "method 'doClick'");
    viewAddTpLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_sp_ll, "method 'doClick'");
    viewAddSpLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_fj_ll, "method 'doClick'");
    viewAddFjLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // This is the last of the eight click bindings; adding a button means a new stored field here
    // plus its cleanup in unbind.
    view = Utils.findRequiredView(source, R.id.contact_ll, "method 'doClick'");
    viewContactLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateNoticeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views after unbind.
    target.mTpRv = null;
    target.mSpRv = null;
    target.mFjRv = null;
    target.mSJRRv = null;
    target.mFjLayout = null;
    target.mTpLayout = null;
    target.mSpLayout = null;
    target.mTvType = null;
    target.mBookTimeTV = null;
    target.mTvNum = null;
    target.mTitleEt = null;
    target.mContentEt = null;
    target.mAdd = null;
    target.mAddTemp = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // anonymous listener, which captures target.
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
    viewNoticeLayoutTime.setOnClickListener(null);
    viewNoticeLayoutTime = null;
    viewTypeLl.setOnClickListener(null);
    viewTypeLl = null;
    viewCreateNoticeTv.setOnClickListener(null);
    viewCreateNoticeTv = null;
    viewAddTpLl.setOnClickListener(null);
    viewAddTpLl = null;
    viewAddSpLl.setOnClickListener(null);
    viewAddSpLl = null;
    viewAddFjLl.setOnClickListener(null);
    viewAddFjLl = null;
    viewContactLl.setOnClickListener(null);
    viewContactLl = null;
  }
}
