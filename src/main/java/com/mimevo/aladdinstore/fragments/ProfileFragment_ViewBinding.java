/*
 * Connects ProfileFragment's four @BindView fields to views in its inflated layout, and clears
 * them again. ButterKnife.bind in the fragment reaches the constructor, and unbind undoes it once.
 */
package com.mimevo.aladdinstore.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevo.aladdinstore.R;
import com.mimevo.aladdinstore.utilities.AladdinCustomFont;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  @UiThread
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view there is not an AladdinCustomFont; the
    // quoted field name goes into that error message.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", AladdinCustomFont.class);
    target.mobileTextView = Utils.findRequiredViewAsType(source, R.id.mobileTextView, "field 'mobileTextView'", AladdinCustomFont.class);
    target.emailTextView = Utils.findRequiredViewAsType(source, R.id.emailTextView, "field 'emailTextView'", AladdinCustomFont.class);
    target.userPointsTextView = Utils.findRequiredViewAsType(source, R.id.userPointsTextView, "field 'userPointsTextView'", AladdinCustomFont.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the four annotated fields are cleared; pointTextview is set by the fragment itself and
    // is left as it is.
    target.nameTextView = null;
    target.mobileTextView = null;
    target.emailTextView = null;
    target.userPointsTextView = null;
  }
}
