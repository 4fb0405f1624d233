/*
 * Binds ResetPw1Activity's three password inputs and the commit label to its fields, and routes
 * clicks on the toolbar back button and the commit view to its onClick. unbind clears those fields
 * and detaches both listeners, and throws if called a second time.
 */
package com.example.citymanage.module.main;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.citymanage.R;

public class ResetPw1Activity_ViewBinding implements Unbinder {
  private ResetPw1Activity target;

  private View view7f090371;

  private View view7f09053d;

  public ResetPw1Activity_ViewBinding(ResetPw1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetPw1Activity_ViewBinding(final ResetPw1Activity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not the named type, so after binding
    // none of these fields is null or of the wrong type.
    target.passwordOld = Utils.findRequiredViewAsType(source, R.id.reset_password_old, "field 'passwordOld'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.reset_password, "field 'password'", EditText.class);
    target.passwordDouble = Utils.findRequiredViewAsType(source, R.id.reset_password_double, "field 'passwordDouble'", EditText.class);
    target.commitText = Utils.findRequiredViewAsType(source, R.id.reset_commit_text, "field 'commitText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'onClick'");
    view7f09053d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // reset_commit is the clickable view, while commitText is a separate view found by
    // reset_commit_text; only reset_commit gets a listener.
    view = Utils.findRequiredView(source, R.id.reset_commit, "method 'onClick'");
    view7f090371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so this.target can be cleared before the activity's fields are nulled
    // through the copy.
    ResetPw1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordOld = null;
    target.password = null;
    target.passwordDouble = null;
    target.commitText = null;

    view7f09053d.setOnClickListener(null);
    view7f09053d = null;
    view7f090371.setOnClickListener(null);
    view7f090371 = null;
  }
}
