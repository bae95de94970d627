/*
 * Wires a CartFragment to a root view passed in. It stores the empty-cart layout, the details
 * layout and the points row on the fragment, and gives the checkout text a debounced click
 * listener that calls onViewClicked. unbind nulls those fields and removes the listener, and a
 * second call throws because target is already cleared.
 */
package com.mimevo.aladdinstore.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevo.aladdinstore.R;

/**
 * Binds the cart's empty view, details and points row, and sends checkout clicks to onViewClicked.
 */
public class CartFragment_ViewBinding implements Unbinder {
  private CartFragment target;

  /**
   * Kept only so unbind can remove the listener from the checkout view.
   */
  private View view2131165419;

  @UiThread
  public CartFragment_ViewBinding(final CartFragment target, View source) {
    this.target = target;

    View view;
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", RelativeLayout.class);
    target.cartDetails = Utils.findRequiredViewAsType(source, R.id.cartDetails, "field 'cartDetails'", LinearLayout.class);
    // The field usePointsLinear is found under the differently spelled id R.id.userPointsLinear.
    target.usePointsLinear = Utils.findRequiredViewAsType(source, R.id.userPointsLinear, "field 'usePointsLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.checkoutTextView, "method 'onViewClicked'");
    view2131165419 = view;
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
    CartFragment target = this.target;
    // Clearing target before the fields makes a repeated unbind fail at this point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noData = null;
    target.cartDetails = null;
    target.usePointsLinear = null;

    view2131165419.setOnClickListener(null);
    view2131165419 = null;
  }
}
