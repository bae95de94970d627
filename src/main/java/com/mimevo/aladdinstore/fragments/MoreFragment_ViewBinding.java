/*
 * Wires a MoreFragment to a root view passed in. It stores three arrow images, the points and user
 * name texts, and the logout row on the fragment. Six rows get a debounced click listener: logout,
 * profile, my orders, share, contact us and change language. Each listener passes the clicked view
 * to the same onViewClicked, which must tell the rows apart from that view. unbind nulls the
 * fields and removes all six listeners, and it can run only once.
 */
package com.mimevo.aladdinstore.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevo.aladdinstore.R;
import com.mimevo.aladdinstore.utilities.AladdinCustomFont;

/**
 * Binds the settings screen's arrows, greeting, points and logout row, and sends clicks on the six
 * rows to onViewClicked.
 */
public class MoreFragment_ViewBinding implements Unbinder {
  private MoreFragment target;

  /**
   * These six fields each keep one clickable row so that unbind can remove its listener. None of
   * them are used for anything else.
   */
  private View view2131165440;

  private View view2131165431;

  private View view2131165433;

  private View view2131165435;

  private View view2131165437;

  private View view2131165439;

  @UiThread
  public MoreFragment_ViewBinding(final MoreFragment target, View source) {
    this.target = target;

    View view;
    target.arrow2 = Utils.findRequiredViewAsType(source, R.id.arrow2, "field 'arrow2'", ImageView.class);
    target.arrow3 = Utils.findRequiredViewAsType(source, R.id.arrow3, "field 'arrow3'", ImageView.class);
    target.userPointsTextView = Utils.findRequiredViewAsType(source, R.id.userPointsTextView, "field 'userPointsTextView'", AladdinCustomFont.class);
    target.usernameTextView = Utils.findRequiredViewAsType(source, R.id.usernameTextView, "field 'usernameTextView'", AladdinCustomFont.class);
    // logout is both a field and a click target, so the view is found once, cast to LinearLayout
    // for the field and then given its listener.
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'onViewClicked'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", LinearLayout.class);
    view2131165440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets the fragment's single onViewClicked serve all six rows.
        target.onViewClicked(p0);
      }
    });
    target.arrow1 = Utils.findRequiredViewAsType(source, R.id.arrow1, "field 'arrow1'", ImageView.class);
    // The remaining rows are click targets only; the fragment gets no field for them.
    view = Utils.findRequiredView(source, R.id.profileLinearLayout, "method 'onViewClicked'");
    view2131165431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myOrders, "method 'onViewClicked'");
    view2131165433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareAppLinear, "method 'onViewClicked'");
    view2131165435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contactUs, "method 'onViewClicked'");
    view2131165437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.changeLanguge, "method 'onViewClicked'");
    view2131165439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreFragment target = this.target;
    // Nulling target first makes a second unbind throw instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arrow2 = null;
    target.arrow3 = null;
    target.userPointsTextView = null;
    target.usernameTextView = null;
    target.logout = null;
    target.arrow1 = null;

    // Each row's listener is removed before its reference is dropped, so no row keeps calling into
    // the fragment after unbind.
    view2131165440.setOnClickListener(null);
    view2131165440 = null;
    view2131165431.setOnClickListener(null);
    view2131165431 = null;
    view2131165433.setOnClickListener(null);
    view2131165433 = null;
    view2131165435.setOnClickListener(null);
    view2131165435 = null;
    view2131165437.setOnClickListener(null);
    view2131165437 = null;
    view2131165439.setOnClickListener(null);
    view2131165439 = null;
  }
}
