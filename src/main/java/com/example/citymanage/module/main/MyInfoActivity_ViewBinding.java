/*
 * Binds MyInfoActivity's avatar, five profile text views and the toolbar back button. Clicks on
 * the avatar and the back button go to the activity's onClick, and unbind undoes all of it. The
 * avatar is found with one lookup and used both as a field and as a click source.
 */
package com.example.citymanage.module.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.citymanage.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MyInfoActivity_ViewBinding implements Unbinder {
  private MyInfoActivity target;

  private View view7f0905cc;

  private View view7f09053d;

  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    View view;
    // One untyped lookup serves both uses; castView then checks that the view is a
    // RoundedImageView and throws, naming the field, if the layout holds another type.
    view = Utils.findRequiredView(source, R.id.user_info_avatar, "field 'avatar' and method 'onClick'");
    target.avatar = Utils.castView(view, R.id.user_info_avatar, "field 'avatar'", RoundedImageView.class);
    // Kept so unbind can detach the avatar's listener.
    view7f0905cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.user_info_name, "field 'name'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.user_info_sex, "field 'sex'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.user_info_phone, "field 'phone'", TextView.class);
    target.duty = Utils.findRequiredViewAsType(source, R.id.user_info_duty, "field 'duty'", TextView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.user_info_unit, "field 'unit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'onClick'");
    view7f09053d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyInfoActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.sex = null;
    target.phone = null;
    target.duty = null;
    target.unit = null;

    // Detaching the listeners removes the views' references to the activity, which the anonymous
    // listeners captured.
    view7f0905cc.setOnClickListener(null);
    view7f0905cc = null;
    view7f09053d.setOnClickListener(null);
    view7f09053d = null;
  }
}
