/*
 * Binds GatherDataActivity's views and click handlers with Butter Knife. The constructor finds
 * each required view by id under a root view, stores it in the activity's field, and gives ten
 * views a debouncing listener that forwards every click to the activity's single onClick. Each
 * view given a listener is also kept in a field here, so unbind can detach it later. unbind
 * reverses the work: it clears the activity's fields and listeners, and can succeed only once per
 * binding.
 */
package com.example.citymanage.module.evaluation;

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
import com.example.citymanage.module.video.SampleVideo;
import com.example.citymanage.weight.camera.CameraSurfaceView3;

public class GatherDataActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value is how unbind detects a second
   * call.
   */
  private GatherDataActivity target;

  /**
   * Each of these view fields holds one view that got a click listener, kept only so unbind can
   * remove that listener.
   */
  private View view7f090247;

  private View view7f090112;

  private View view7f090144;

  private View view7f090b42;

  private View view7f090a82;

  private View view7f090a8d;

  private View view7f09064a;

  private View view7f090644;

  private View view7f09064c;

  private View view7f0905a6;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's layout is
   * set, or the required lookups fail.
   */
  public GatherDataActivity_ViewBinding(GatherDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GatherDataActivity_ViewBinding(final GatherDataActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw IllegalStateException if the id is absent or the view
    // has another type; the quoted text names the field in that message.
    target.mLeftRV = Utils.findRequiredViewAsType(source, R.id.left_Rv, "field 'mLeftRV'", RecyclerView.class);
    target.mRightRV = Utils.findRequiredViewAsType(source, R.id.right_Rv, "field 'mRightRV'", RecyclerView.class);
    target.cameraCSF = Utils.findRequiredViewAsType(source, R.id.camera_csf, "field 'cameraCSF'", CameraSurfaceView3.class);
    target.mPictureIv = Utils.findRequiredViewAsType(source, R.id.picture_iv, "field 'mPictureIv'", ImageView.class);
    target.mLeftHideLL = Utils.findRequiredViewAsType(source, R.id.left_hide_ll, "field 'mLeftHideLL'", LinearLayout.class);
    // For a view that is both a field and a click target, one lookup serves both: findRequiredView
    // fetches it and castView checks its type.
    view = Utils.findRequiredView(source, R.id.iv_flash, "field 'ivFlash' and method 'onClick'");
    target.ivFlash = Utils.castView(view, R.id.iv_flash, "field 'ivFlash'", ImageView.class);
    view7f090247 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onClick, so the activity has to tell sources apart by the
        // clicked view's id.
        target.onClick(p0);
      }
    });
    target.mTakePicLL = Utils.findRequiredViewAsType(source, R.id.take_pic_ll, "field 'mTakePicLL'", LinearLayout.class);
    target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.take_pic_edit, "field 'mNameEdit'", EditText.class);
    target.mVideoJS = Utils.findRequiredViewAsType(source, R.id.video_js, "field 'mVideoJS'", SampleVideo.class);
    view = Utils.findRequiredView(source, R.id.left_show_ll, "field 'mLeftShowLL' and method 'onClick'");
    target.mLeftShowLL = Utils.castView(view, R.id.left_show_ll, "field 'mLeftShowLL'", LinearLayout.class);
    view7f090112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mListLL = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'mListLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_stop, "field 'mStopIV' and method 'onClick'");
    // The iv_stop view must be a LinearLayout here, or castView throws.
    target.mStopIV = Utils.castView(view, R.id.iv_stop, "field 'mStopIV'", LinearLayout.class);
    view7f090144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTimeTV = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTV'", TextView.class);
    // From here on the views are click targets only: the activity gets no field for them, and the
    // reference lives only in this binding.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'onClick'");
    view7f090b42 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hide_rl, "method 'onClick'");
    view7f090a82 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reference_tv, "method 'onClick'");
    view7f090a8d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_tv, "method 'onClick'");
    view7f09064a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recamera, "method 'onClick'");
    view7f090644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_n, "method 'onClick'");
    view7f09064c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_y, "method 'onClick'");
    view7f0905a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GatherDataActivity target = this.target;
    // A second unbind finds target already null and throws rather than touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.mLeftRV = null;
    target.mRightRV = null;
    target.cameraCSF = null;
    target.mPictureIv = null;
    target.mLeftHideLL = null;
    target.ivFlash = null;
    target.mTakePicLL = null;
    target.mNameEdit = null;
    target.mVideoJS = null;
    target.mLeftShowLL = null;
    target.mListLL = null;
    target.mStopIV = null;
    target.mTimeTV = null;

    // Clearing each listener releases the anonymous listener, which holds target; the field is
    // then nulled so the binding keeps no views.
    view7f090247.setOnClickListener(null);
    view7f090247 = null;
    view7f090112.setOnClickListener(null);
    view7f090112 = null;
    view7f090144.setOnClickListener(null);
    view7f090144 = null;
    view7f090b42.setOnClickListener(null);
    view7f090b42 = null;
    view7f090a82.setOnClickListener(null);
    view7f090a82 = null;
    view7f090a8d.setOnClickListener(null);
    view7f090a8d = null;
    view7f09064a.setOnClickListener(null);
    view7f09064a = null;
    view7f090644.setOnClickListener(null);
    view7f090644 = null;
    view7f09064c.setOnClickListener(null);
    view7f09064c = null;
    view7f0905a6.setOnClickListener(null);
    view7f0905a6 = null;
  }
}
