/*
 * Wires a LoginActivity to its layout: the constructor finds the user name and password EditText
 * views by id and stores them on the activity, then gives the login button a debounced click
 * listener that calls onViewClicked. unbind undoes this, nulling the activity's fields and
 * removing the listener, and works only once because it first clears target.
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
 * Binds the user name and password fields and sends clicks on the login button to onViewClicked.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so unbind can remove the listener from the login button.
   */
  private View view2131165344;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.userNameEditText = Utils.findRequiredViewAsType(source, R.id.userNameEditText, "field 'userNameEditText'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.loginButton, "method 'onViewClicked'");
    view2131165344 = view;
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
    LoginActivity target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNameEditText = null;
    target.password = null;

    view2131165344.setOnClickListener(null);
    view2131165344 = null;
  }
}
