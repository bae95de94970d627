/*
 * Wires a RegisterActivity to its layout: the constructor finds four EditText views (user name,
 * password, email, mobile) and stores them on the activity, then gives the register button a
 * debounced click listener that calls onViewClicked. unbind nulls all four fields and removes the
 * listener. It can run only once, because it clears target first.
 */
package com.mimevo.aladdinstore.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevo.aladdinstore.R;

/**
 * Binds the four sign-up fields and sends clicks on the register button to onViewClicked.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Kept only so unbind can remove the listener from the register button.
   */
  private View view2131165354;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.userNameEditText = Utils.findRequiredViewAsType(source, R.id.userNameEditText, "field 'userNameEditText'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.registerButton, "method 'onViewClicked'");
    view2131165354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A repeated unbind fails here instead of touching fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNameEditText = null;
    target.password = null;
    target.email = null;
    target.mobile = null;

    view2131165354.setOnClickListener(null);
    view2131165354 = null;
  }
}
