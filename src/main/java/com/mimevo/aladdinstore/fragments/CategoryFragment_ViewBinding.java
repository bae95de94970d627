/*
 * Links the fragment's annotated fields to views found by id in a given root view, and clears them
 * again later. The constructor looks up each required view and casts it to its field type. unbind
 * sets the same nine fields to null and drops the fragment reference, so it works only once per
 * binding.
 */
package com.mimevo.aladdinstore.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevo.aladdinstore.R;
import com.mimevo.aladdinstore.utilities.AladdinCustomFont;
import com.mimevo.aladdinstore.utilities.CirclePageIndicator;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  /**
   * Each lookup fails, naming the field, when its id is missing or the view has another type, so
   * the layout must hold all nine views.
   */
  @UiThread
  public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
    this.target = target;

    target.imagesViewPager = Utils.findRequiredViewAsType(source, R.id.imagesViewPager, "field 'imagesViewPager'", ViewPager.class);
    target.imagesPageIndicator = Utils.findRequiredViewAsType(source, R.id.imagesPageIndicator, "field 'imagesPageIndicator'", CirclePageIndicator.class);
    target.mainLinr = Utils.findRequiredViewAsType(source, R.id.main_linr, "field 'mainLinr'", LinearLayout.class);
    target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", LinearLayout.class);
    target.sliderLinearLayout = Utils.findRequiredViewAsType(source, R.id.sliderLinearLayout, "field 'sliderLinearLayout'", LinearLayout.class);
    target.homeRecyclerView = Utils.findRequiredViewAsType(source, R.id.homeRecyclerView, "field 'homeRecyclerView'", RecyclerView.class);
    target.usernameTextView = Utils.findRequiredViewAsType(source, R.id.usernameTextView, "field 'usernameTextView'", AladdinCustomFont.class);
    target.loginLinearlayout = Utils.findRequiredViewAsType(source, R.id.loginLinearlayout, "field 'loginLinearlayout'", LinearLayout.class);
    target.productRecyclerView = Utils.findRequiredViewAsType(source, R.id.productRecyclerView, "field 'productRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFragment target = this.target;
    // Because target is cleared on the first call, any later unbind call throws
    // IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagesViewPager = null;
    target.imagesPageIndicator = null;
    target.mainLinr = null;
    target.slider = null;
    target.sliderLinearLayout = null;
    target.homeRecyclerView = null;
    target.usernameTextView = null;
    target.loginLinearlayout = null;
    target.productRecyclerView = null;
  }
}
