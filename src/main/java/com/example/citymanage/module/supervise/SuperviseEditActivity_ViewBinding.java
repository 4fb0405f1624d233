/*
 * Everything is bound in the two-argument constructor. Each id is looked up under the source view
 * and written straight into the activity's fields. Nine views also get a debouncing click listener
 * that passes the tapped view to target.doClick. Those nine are kept in private fields only so
 * unbind can detach their listeners. unbind works once: it nulls every field set here, removes the
 * listeners, and throws if called again.
 */
package com.example.citymanage.module.supervise;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.citymanage.R;

/**
 * Connects SuperviseEditActivity's form views to its layout and sends the taps on its rows and
 * buttons to doClick; unbind releases them.
 */
public class SuperviseEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null as "already cleared".
   */
  private SuperviseEditActivity target;

  /**
   * Each of the nine View fields holds one click-bound view. Only rlZbView and rlDwmc1View also
   * have an activity field; the rest are reachable only here.
   */
  private View toolbarLeftView;

  private View addTpLlView;

  private View addSpLlView;

  private View superviseSendView;

  private View superviseLayoutTimeView;

  private View contactLlView;

  private View rlFsdView;

  private View rlZbView;

  private View rlDwmc1View;

  @UiThread
  public SuperviseEditActivity_ViewBinding(SuperviseEditActivity target) {
    // Searches the whole window from its decor view, so the activity's layout must be set before
    // this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuperviseEditActivity_ViewBinding(final SuperviseEditActivity target, View source) {
    this.target = target;

    // Reused for each click-bound lookup: the view is found as a plain View, cast into its
    // activity field if it has one, saved for unbind, then given its listener.
    View view;
    // A required lookup throws if the id is missing under source or the view has another type. The
    // quoted text names the field in that message.
    target.mRlZrr = Utils.findRequiredViewAsType(source, R.id.rl_zrr, "field 'mRlZrr'", RelativeLayout.class);
    target.mRlZrrdh = Utils.findRequiredViewAsType(source, R.id.rl_zrrdh, "field 'mRlZrrdh'", RelativeLayout.class);
    target.mRlDwmc = Utils.findRequiredViewAsType(source, R.id.rl_dwmc, "field 'mRlDwmc'", RelativeLayout.class);
    target.mRlDwdz = Utils.findRequiredViewAsType(source, R.id.rl_dwdz, "field 'mRlDwdz'", RelativeLayout.class);
    // rl_zb is both an activity field and a click target, so it is found once and the same view
    // gets the cast and the listener.
    view = Utils.findRequiredView(source, R.id.rl_zb, "field 'mRlZb' and method 'doClick'");
    target.mRlZb = Utils.castView(view, R.id.rl_zb, "field 'mRlZb'", RelativeLayout.class);
    rlZbView = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been handled,
    // so a quick double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same doClick with the tapped view, so doClick has to tell
        // the controls apart by that view, for example by its id.
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dwmc_1, "field 'mRlDwmc1' and method 'doClick'");
    target.mRlDwmc1 = Utils.castView(view, R.id.rl_dwmc_1, "field 'mRlDwmc1'", RelativeLayout.class);
    rlDwmc1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // Plain lookups with no listener: the activity reads or fills these views, and this binding
    // routes no taps from them.
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.pointName = Utils.findRequiredViewAsType(source, R.id.point_name, "field 'pointName'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.supervise_title, "field 'title'", TextView.class);
    target.occurTime = Utils.findRequiredViewAsType(source, R.id.occur_time, "field 'occurTime'", TextView.class);
    target.pointPhone = Utils.findRequiredViewAsType(source, R.id.point_phone, "field 'pointPhone'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.pointAddress = Utils.findRequiredViewAsType(source, R.id.point_address, "field 'pointAddress'", TextView.class);
    target.mTvFsd = Utils.findRequiredViewAsType(source, R.id.tv_fsd, "field 'mTvFsd'", TextView.class);
    target.mTvZb = Utils.findRequiredViewAsType(source, R.id.tv_zb, "field 'mTvZb'", TextView.class);
    target.pointPerson = Utils.findRequiredViewAsType(source, R.id.point_person, "field 'pointPerson'", TextView.class);
    target.mSpLayout = Utils.findRequiredViewAsType(source, R.id.sp_layout, "field 'mSpLayout'", LinearLayout.class);
    target.mTpLayout = Utils.findRequiredViewAsType(source, R.id.tp_layout, "field 'mTpLayout'", LinearLayout.class);
    // The RecyclerViews are only located here. This binding sets no adapter or layout manager on
    // them.
    target.mSpRv = Utils.findRequiredViewAsType(source, R.id.sp_rv, "field 'mSpRv'", RecyclerView.class);
    target.mTpRv = Utils.findRequiredViewAsType(source, R.id.tp_rv, "field 'mTpRv'", RecyclerView.class);
    target.mSJRRv = Utils.findRequiredViewAsType(source, R.id.sjr_rv, "field 'mSJRRv'", RecyclerView.class);
    // Only mEtDwmc and content are bound as EditText. Any other view type at either id fails the
    // lookup.
    target.mEtDwmc = Utils.findRequiredViewAsType(source, R.id.et_dwmc, "field 'mEtDwmc'", EditText.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'content'", EditText.class);
    target.mAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mAdd'", ImageView.class);
    target.mAddTemp = Utils.findRequiredViewAsType(source, R.id.iv_add_temp, "field 'mAddTemp'", ImageView.class);
    // From here on the views are bound for clicks only. No activity field receives them, which is
    // why the quoted text names just the method.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'doClick'");
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_tp_ll, "method 'doClick'");
    addTpLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_sp_ll, "method 'doClick'");
    addSpLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.supervise_send, "method 'doClick'");
    superviseSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.supervise_layout_time, "method 'doClick'");
    superviseLayoutTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_ll, "method 'doClick'");
    contactLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fsd, "method 'doClick'");
    rlFsdView = view;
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
    // Copies target to a local and clears the field first, so a second unbind finds null and
    // throws instead of clearing twice.
    SuperviseEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the activity holds no view from the layout. Any later use of these fields
    // meets null.
    target.mRlZrr = null;
    target.mRlZrrdh = null;
    target.mRlDwmc = null;
    target.mRlDwdz = null;
    target.mRlZb = null;
    target.mRlDwmc1 = null;
    target.tvHint = null;
    target.pointName = null;
    target.title = null;
    target.occurTime = null;
    target.pointPhone = null;
    target.mTvNum = null;
    target.pointAddress = null;
    target.mTvFsd = null;
    target.mTvZb = null;
    target.pointPerson = null;
    target.mSpLayout = null;
    target.mTpLayout = null;
    target.mSpRv = null;
    target.mTpRv = null;
    target.mSJRRv = null;
    target.mEtDwmc = null;
    target.content = null;
    target.mAdd = null;
    target.mAddTemp = null;

    // Each listener is removed before its field is cleared. The listeners capture target, so while
    // attached they keep the activity reachable from the views.
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    addTpLlView.setOnClickListener(null);
    addTpLlView = null;
    addSpLlView.setOnClickListener(null);
    addSpLlView = null;
    superviseSendView.setOnClickListener(null);
    superviseSendView = null;
    superviseLayoutTimeView.setOnClickListener(null);
    superviseLayoutTimeView = null;
    contactLlView.setOnClickListener(null);
    contactLlView = null;
    rlFsdView.setOnClickListener(null);
    rlFsdView = null;
    // rlZbView and rlDwmc1View are detached last. The order does not matter, because each step
    // touches only its own view.
    rlZbView.setOnClickListener(null);
    rlZbView = null;
    rlDwmc1View.setOnClickListener(null);
    rlDwmc1View = null;
  }
}
