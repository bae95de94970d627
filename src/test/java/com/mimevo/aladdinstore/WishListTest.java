/*
 * Checks the wish-list tab. An item hearted on its details screen appears there, and opens its
 * details again with the heart still set. A recycled row of a discounted item also shows its old
 * price.
 */
package com.mimevo.aladdinstore;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mimevo.aladdinstore.activities.MainActivity;
import com.mimevo.aladdinstore.fragments.ItemDetailsFragment;
import com.mimevo.aladdinstore.fragments.WishListFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 5: the wish-list tab. */
public class WishListTest extends AppTestSupport {

    /** Opens the wish-list tab and waits until its grid shows every stored entry. */
    static RecyclerView openWishList(MainActivity main) {
        click(main.findViewById(R.id.action_points));
        final RecyclerView grid = waitForFragment(main, WishListFragment.class).getView().findViewById(R.id.recyclerViewMainFragment);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Done once every adapter item is laid out as a child. An empty list gives 0 on
                // both sides and passes on the first poll.
                return grid.getChildCount() == grid.getAdapter().getItemCount();
            }
        });
        return grid;
    }

    @Test
    public void itemHeartedInDetailsShowsInTheTabAndOpensFromThere() {
        MainActivity main = launchMain();
        // The item at these positions is expected to be DualSense Controller, judging by the texts
        // checked below.
        click(ItemDetailsTest.openItem(main, 1, 5).findViewById(R.id.addToWishListImageView));
        RecyclerView grid = openWishList(main);
        assertEquals(1, grid.getAdapter().getItemCount());
        // A row's texts in order: name, discounted price, then old price.
        assertEquals(Arrays.asList("DualSense Controller", "49.00 JOD", "55.00 JOD"), texts(grid));
        click(grid.getChildAt(0));
        View details = waitForFragment(main, ItemDetailsFragment.class).getView();
        assertEquals("DualSense Controller", ((TextView) details.findViewById(R.id.gameName)).getText().toString());
        assertEquals(R.drawable.ic_selected_favorite, ItemDetailsTest.heart(details));
    }

    @Test
    public void aReusedRowShowsTheOldPriceOfADiscountedItem() {
        MainActivity main = launchMain();
        click(ItemDetailsTest.openItem(main, 0, 3).findViewById(R.id.addToWishListImageView));
        // Back leaves the first item's details before the second item is opened and hearted, so
        // two entries are stored.
        main.onBackPressed();
        click(ItemDetailsTest.openItem(main, 1, 5).findViewById(R.id.addToWishListImageView));
        // The expected 55.00 JOD is the old price of DualSense Controller, shown by a wish-list
        // row.
        assertTrue(reused(openWishList(main), 0, 1).contains("55.00 JOD"));
    }
}
