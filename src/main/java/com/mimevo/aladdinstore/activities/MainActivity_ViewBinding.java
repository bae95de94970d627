/*
 * Wires a MainActivity to its layout: it stores the search EditText on the activity and gives the
 * cart image a debounced click listener that calls onViewClicked. unbind nulls the field and
 * removes the listener, and a second call throws because target is already null.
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
 * Binds searchEdittext and sends clicks on the cart icon to onViewClicked.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept only so unbind can remove the listener from the cart image.
   */
  private View view2131165349;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.searchEdittext = Utils.findRequiredViewAsType(source, R.id.search_edittext, "field 'searchEdittext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cartImageView, "method 'onViewClicked'");
    view2131165349 = view;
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
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdittext = null;

    view2131165349.setOnClickListener(null);
    view2131165349 = null;
  }
}
