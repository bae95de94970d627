/*
 * Fills and clears the single bound field of SubOFSubProductFragment, its RecyclerView, for
 * ButterKnife.bind and unbind.
 */
package com.mimevo.aladdinstore.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevo.aladdinstore.R;

public class SubOFSubProductFragment_ViewBinding implements Unbinder {
  private SubOFSubProductFragment target;

  @UiThread
  public SubOFSubProductFragment_ViewBinding(SubOFSubProductFragment target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is absent or the view there is not a
    // RecyclerView.
    target.recyclerViewMainFragment = Utils.findRequiredViewAsType(source, R.id.recyclerViewMainFragment, "field 'recyclerViewMainFragment'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubOFSubProductFragment target = this.target;
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewMainFragment = null;
  }
}
