/*
 * Connects ItemDetailsFragment's fields to the views of its inflated layout and sends clicks on
 * five of those views to onViewClicked. The constructor looks up each view by id, casts it to the
 * field's type and stores it on the fragment. The clickable views are also kept here, so unbind
 * can remove their listeners. unbind clears the fragment's fields and those listeners, and it may
 * run only once per binding.
 */
package com.mimevo.aladdinstore.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevo.aladdinstore.R;
import com.mimevo.aladdinstore.utilities.AladdinCustomFont;
import com.mimevo.aladdinstore.utilities.AladdinCustomFontBold;

public class ItemDetailsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it becomes null after unbind, which is how a second
   * unbind is detected.
   */
  private ItemDetailsFragment target;

  /**
   * This field and the four below hold the clickable views, kept only so unbind can clear their
   * listeners.
   */
  private View view2131230781;

  private View view2131230779;

  private View view2131230753;

  private View view2131230752;

  private View view2131230773;

  @UiThread
  public ItemDetailsFragment_ViewBinding(final ItemDetailsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the layout lacks the id or the view has a different
    // type, so the layout and the field types must match.
    target.gamePic = Utils.findRequiredViewAsType(source, R.id.gamePic, "field 'gamePic'", ImageView.class);
    target.gameName = Utils.findRequiredViewAsType(source, R.id.gameName, "field 'gameName'", AladdinCustomFontBold.class);
    target.currentPrice = Utils.findRequiredViewAsType(source, R.id.currentPrice, "field 'currentPrice'", TextView.class);
    target.catigoryTextView = Utils.findRequiredViewAsType(source, R.id.catigoryTextView, "field 'catigoryTextView'", AladdinCustomFont.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.descriptionTextView, "field 'descriptionTextView'", TextView.class);
    target.gamePicBackground = Utils.findRequiredViewAsType(source, R.id.gamePicBackground, "field 'gamePicBackground'", ImageView.class);
    // Clickable views are fetched untyped first, so the same view serves both the field cast and
    // the listener. The description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.cartPlus, "field 'cartPlus' and method 'onViewClicked'");
    target.cartPlus = Utils.castView(view, R.id.cartPlus, "field 'cartPlus'", AladdinCustomFont.class);
    view2131230781 = view;
    // The debouncing listener ignores further clicks until the main thread has moved on from the
    // last accepted one, so a double tap does not, for example, add to the cart twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cartNumber = Utils.findRequiredViewAsType(source, R.id.cartNumber, "field 'cartNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cartMinus, "field 'cartMinus' and method 'onViewClicked'");
    target.cartMinus = Utils.castView(view, R.id.cartMinus, "field 'cartMinus'", AladdinCustomFont.class);
    view2131230779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addToWishListImageView, "field 'addToWishListImageView' and method 'onViewClicked'");
    target.addToWishListImageView = Utils.castView(view, R.id.addToWishListImageView, "field 'addToWishListImageView'", ImageView.class);
    view2131230753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textViewPercentage = Utils.findRequiredViewAsType(source, R.id.textViewPercentage, "field 'textViewPercentage'", AladdinCustomFont.class);
    target.LinearPercentage = Utils.findRequiredViewAsType(source, R.id.LinearPercentage, "field 'LinearPercentage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.addToCart, "field 'addToCart' and method 'onViewClicked'");
    target.addToCart = Utils.castView(view, R.id.addToCart, "field 'addToCart'", AladdinCustomFont.class);
    view2131230752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buyNowTextView, "field 'buyNowTextView' and method 'onViewClicked'");
    target.buyNowTextView = Utils.castView(view, R.id.buyNowTextView, "field 'buyNowTextView'", AladdinCustomFont.class);
    view2131230773 = view;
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
    ItemDetailsFragment target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views of the discarded layout.
    target.gamePic = null;
    target.gameName = null;
    target.currentPrice = null;
    target.catigoryTextView = null;
    target.descriptionTextView = null;
    target.gamePicBackground = null;
    target.cartPlus = null;
    target.cartNumber = null;
    target.cartMinus = null;
    target.addToWishListImageView = null;
    target.textViewPercentage = null;
    target.LinearPercentage = null;
    target.addToCart = null;
    target.buyNowTextView = null;

    // Removing the listeners ends their hold on target, which each anonymous listener class
    // captures.
    view2131230781.setOnClickListener(null);
    view2131230781 = null;
    view2131230779.setOnClickListener(null);
    view2131230779 = null;
    view2131230753.setOnClickListener(null);
    view2131230753 = null;
    view2131230752.setOnClickListener(null);
    view2131230752 = null;
    view2131230773.setOnClickListener(null);
    view2131230773 = null;
  }
}
