/*
 * Checks the item details screen reached from the home sections. openItem scrolls a section's
 * inner list to a card, taps it and returns the ItemDetailsFragment view. The tests read its texts
 * and badge, press its controls, and read the cart or wish list back from shared preferences
 * through stored. openItem, stored and heart are package-level static helpers, and CartTest reuses
 * openItem and stored.
 */
package com.mimevo.aladdinstore;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimevo.aladdinstore.activities.MainActivity;
import com.mimevo.aladdinstore.fragments.CartFragment;
import com.mimevo.aladdinstore.fragments.CategoryFragment;
import com.mimevo.aladdinstore.fragments.ItemDetailsFragment;
import com.mimevo.aladdinstore.helpers.SharedPrefConstants;
import com.mimevo.aladdinstore.helpers.SharedPreferencesHelper;
import com.mimevo.aladdinstore.models.MainCatigoryModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: item details: price and discount badge, quantity, add to cart, buy now, out-of-stock refusal, wish-list toggle. */
public class ItemDetailsTest extends AppTestSupport {

    /** Taps card `position` of home section `section` (0 Best Sellers, 1 Offers, 2 New Arrivals); returns the details' view. */
    static View openItem(MainActivity main, final int section, int position) {
        final RecyclerView sections = waitForFragment(main, CategoryFragment.class).getView().findViewById(R.id.homeRecyclerView);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for the section's own view holder before reaching its inner list.
                return sections.findViewHolderForAdapterPosition(section) != null;
            }
        });
        RecyclerView row = sections.findViewHolderForAdapterPosition(section).itemView.findViewById(R.id.recycler_view_list);
        // Scrolling and then idling lays out the target card; findViewHolderForAdapterPosition
        // gives no holder for a card that is not laid out.
        row.scrollToPosition(position);
        idle();
        click(row.findViewHolderForAdapterPosition(position).itemView);
        return waitForFragment(main, ItemDetailsFragment.class).getView();
    }

    static List<MainCatigoryModel.Item> stored(String key) {
        // Tests assert null for a key never written, so an empty store reads back as null here,
        // not as an empty list.
        return SharedPreferencesHelper.getBookmarkList(RuntimeEnvironment.getApplication(), key);
    }

    static int heart(View details) {
        // Compares icons by the drawable resource id that Robolectric records when a drawable is
        // created.
        return shadowOf(((ImageView) details.findViewById(R.id.addToWishListImageView)).getDrawable()).getCreatedFromResId();
    }

    private static String shown(View details, int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    private static String badge(View details) {
        // Null means the badge layout is not visible; otherwise this is the badge's text, which
        // may be a percentage, a pre-order label or an out-of-stock label.
        return details.findViewById(R.id.LinearPercentage).getVisibility() == View.VISIBLE ? shown(details, R.id.textViewPercentage) : null;
    }

    @Test
    public void tappingAnOfferShowsItsDetailsAndAddsItToTheCart() {
        MainActivity main = launchMain();
        View details = openItem(main, 1, 0);
        // Only the first seven texts are checked: discount badge, name, category, price, minus,
        // quantity and plus.
        assertEquals(Arrays.asList("8 %", "PSN Card $50 US", "Game Cards", "34.00 JOD", "-", "1", "+"), texts(details).subList(0, 7));
        click(details.findViewById(R.id.addToCart));
        assertEquals(text(R.string.addedd), lastToast());
        List<MainCatigoryModel.Item> cart = stored(SharedPrefConstants.cartObjects);
        assertEquals(1, cart.size());
        assertEquals("3", cart.get(0).getItemId());
        assertEquals(1, cart.get(0).getQTY());
    }

    @Test
    public void badgeShowsTheRoundedDiscountOrPreOrder() {
        MainActivity main = launchMain();
        View details = openItem(main, 1, 5);
        // The discount shows as a rounded whole percent beside the current price.
        assertEquals("11 %", badge(details));
        assertEquals("49.00 JOD", shown(details, R.id.currentPrice));
        main.onBackPressed();
        details = openItem(main, 2, 0);
        assertEquals(text(R.string.pre_order), badge(details));
        assertEquals("420.00 JOD", shown(details, R.id.currentPrice));
    }

    @Test
    public void undiscountedItemShowsItsPriceAndNoBadge() {
        View details = openItem(launchMain(), 0, 3);
        assertEquals("6.00 JOD", shown(details, R.id.currentPrice));
        assertNull(badge(details));
    }

    @Test
    public void outOfStockItemShowsTheBadgeAndRefusesAddToCartAndBuyNow() {
        MainActivity main = launchMain();
        View details = openItem(main, 1, 4);
        assertEquals(text(R.string.out_of_stock), badge(details));
        click(details.findViewById(R.id.addToCart));
        click(details.findViewById(R.id.buyNowTextView));
        // Each tap is refused with its own toast, so exactly two toasts show, nothing is stored
        // and the details screen stays.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(text(R.string.out_of_stocks), lastToast());
        assertNull(stored(SharedPrefConstants.cartObjects));
        assertTrue(shownFragment(main) instanceof ItemDetailsFragment);
    }

    @Test
    public void plusAndMinusSetTheQuantityNotBelowOne() {
        View details = openItem(launchMain(), 1, 0);
        // Minus at quantity 1 leaves 1; two plus taps give 3 and one minus gives 2, which is what
        // addToCart then stores.
        click(details.findViewById(R.id.cartMinus));
        assertEquals("1", shown(details, R.id.cartNumber));
        click(details.findViewById(R.id.cartPlus));
        click(details.findViewById(R.id.cartPlus));
        assertEquals("3", shown(details, R.id.cartNumber));
        click(details.findViewById(R.id.cartMinus));
        assertEquals("2", shown(details, R.id.cartNumber));
        click(details.findViewById(R.id.addToCart));
        assertEquals(2, stored(SharedPrefConstants.cartObjects).get(0).getQTY());
    }

    @Test
    public void buyNowAddsTheQuantityAndOpensTheCart() {
        MainActivity main = launchMain();
        View details = openItem(main, 1, 0);
        click(details.findViewById(R.id.cartPlus));
        click(details.findViewById(R.id.buyNowTextView));
        // Buy now stores quantity 2 and switches to CartFragment in one step.
        waitForFragment(main, CartFragment.class);
        List<MainCatigoryModel.Item> cart = stored(SharedPrefConstants.cartObjects);
        assertEquals(1, cart.size());
        assertEquals("3", cart.get(0).getItemId());
        assertEquals(2, cart.get(0).getQTY());

        // back on the details, the quantity shown is the one that the next add puts in the cart
        main.onBackPressed();
        details = waitForFragment(main, ItemDetailsFragment.class).getView();
        assertEquals("2", shown(details, R.id.cartNumber));
        click(details.findViewById(R.id.addToCart));
        // The second add merges into the existing cart row: 2 already stored + 2 shown = 4.
        assertEquals(4, stored(SharedPrefConstants.cartObjects).get(0).getQTY());
    }

    @Test
    public void detailsReopenedByBackShowTheirOwnItem() {
        MainActivity main = launchMain();
        openItem(main, 1, 0);
        // The test switches tabs and back before opening a second item. Three back presses must
        // then land on the first item's details, not on the one opened last.
        click(MainActivity.bottomNavigation.findViewById(R.id.action_product));
        click(MainActivity.bottomNavigation.findViewById(R.id.action_home));
        openItem(main, 1, 5);
        for (int i = 0; i < 3; i++) {
            main.onBackPressed();
        }
        View details = waitForFragment(main, ItemDetailsFragment.class).getView();
        assertEquals("PSN Card $50 US", shown(details, R.id.gameName));
    }

    @Test
    public void preOrderWithNoStockGoesIntoTheCart() {
        View details = openItem(launchMain(), 2, 1);
        // This New Arrivals card shows the pre-order badge and, unlike the out-of-stock card, is
        // accepted into the cart.
        assertEquals(text(R.string.pre_order), badge(details));
        click(details.findViewById(R.id.addToCart));
        assertEquals(text(R.string.addedd), lastToast());
        assertEquals("35", stored(SharedPrefConstants.cartObjects).get(0).getItemId());
    }

    @Test
    public void heartTogglesTheStoredWishListAndItsIcon() {
        MainActivity main = launchMain();
        View details = openItem(main, 1, 0);
        assertEquals(R.drawable.ic_unselected_favorite, heart(details));
        click(details.findViewById(R.id.addToWishListImageView));
        assertEquals(R.drawable.ic_selected_favorite, heart(details));
        // The first tap stores item id "3" and fills the heart. Reopening the item shows it still
        // selected, and a second tap clears the wish list.
        assertEquals("3", stored(SharedPrefConstants.wishList).get(0).getItemId());
        main.onBackPressed();
        details = openItem(main, 1, 0);
        assertEquals(R.drawable.ic_selected_favorite, heart(details));
        click(details.findViewById(R.id.addToWishListImageView));
        assertEquals(R.drawable.ic_unselected_favorite, heart(details));
        assertTrue(stored(SharedPrefConstants.wishList).isEmpty());
    }
}
