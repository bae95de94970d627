/*
 * ButterKnife binding for ProductItemFragment. The constructor looks up recyclerViewMainFragment
 * in the inflated view and assigns it, and unbind clears the field again.
 */
package com.mimevo.aladdinstore.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevo.aladdinstore.R;

public class ProductItemFragment_ViewBinding implements Unbinder {
  private ProductItemFragment target;

  @UiThread
  public ProductItemFragment_ViewBinding(ProductItemFragment target, View source) {
    this.target = target;

    // Throws when the view is missing or is not a RecyclerView.
    target.recyclerViewMainFragment = Utils.findRequiredViewAsType(source, R.id.recyclerViewMainFragment, "field 'recyclerViewMainFragment'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductItemFragment target = this.target;
    // A second unbind fails here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewMainFragment = null;
  }
}
