/*
 * Drives a launched MainActivity through Robolectric to check the badge drawn over the cart icon.
 * Items are added from the home screen's first section through their details screen. After each
 * step, assertBadge checks the badge's text and visibility, and that it shares a FrameLayout
 * parent with the cart icon. The cart is then emptied with CartTest's helpers, and no text may
 * remain in the icon's container.
 */
package com.mimevo.aladdinstore;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.mimevo.aladdinstore.activities.MainActivity;
import com.mimevo.aladdinstore.fragments.CategoryFragment;
import com.mimevo.aladdinstore.fragments.ItemDetailsFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Job 11: the cart badge over the cart icon counts the distinct items in the cart. */
@Config(qualifiers = "h800dp")
public class CartBadgeTest extends AppTestSupport {

    /** Opens the item at the given place of the home screen's first section and taps add-to-cart. */
    private static void addFromBestSellers(MainActivity main, int position) {
        final RecyclerView sections = waitForFragment(main, CategoryFragment.class).getView()
                .findViewById(R.id.homeRecyclerView);
        // Waits until the first section's inner list has more than one card laid out, so positions
        // 0 and 1 both have view holders to click.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sections.getChildCount() > 0 && ((RecyclerView) sections.getChildAt(0)
                        .findViewById(R.id.recycler_view_list)).getChildCount() > 1;
            }
        });
        RecyclerView row = sections.getChildAt(0).findViewById(R.id.recycler_view_list);
        click(row.findViewHolderForAdapterPosition(position).itemView);
        click(waitForFragment(main, ItemDetailsFragment.class).getView().findViewById(R.id.addToCart));
    }

    private static void assertBadge(String count) {
        assertEquals(count, MainActivity.badgeView.getText().toString());
        assertEquals(View.VISIBLE, MainActivity.badgeView.getVisibility());
        assertTrue(MainActivity.badgeView.getParent() instanceof FrameLayout);
        // Sharing the cart icon's FrameLayout parent is what stacks the badge over the icon.
        assertSame(MainActivity.cartImageView.getParent(), MainActivity.badgeView.getParent());
    }

    @Test
    public void badgeOverTheCartIconShowsTheNumberOfDistinctItems() {
        MainActivity main = launchMain();
        addFromBestSellers(main, 0);
        assertEquals(text(R.string.addedd), lastToast());
        assertBadge("1");
        // The details screen is still shown after the first add. Adding the same item again must
        // keep the count at 1, because the badge counts distinct items, not quantity.
        click(shownFragment(main).getView().findViewById(R.id.addToCart));
        assertBadge("1");

        main.onBackPressed();
        addFromBestSellers(main, 1);
        assertBadge("2");

        // emptying the cart leaves no badge showing over the icon
        RecyclerView rows = CartTest.openCart(main);
        click(CartTest.row(rows, 0).findViewById(R.id.imageView9));
        // The first removal moves the remaining item up to position 0, so the same row is tapped
        // twice to empty the cart.
        click(CartTest.row(rows, 0).findViewById(R.id.imageView9));
        assertEquals(Collections.emptyList(), texts((View) MainActivity.cartImageView.getParent()));
    }
}
