/*
 * Drives the products tab of the main activity through the category, sub-category and item-type
 * lists, against the fresh store server set up by AppTestSupport, and checks the row texts at each
 * level. The list helper waits until both the adapter count and the laid-out children match, then
 * settles so late replies cannot change the rows before the assertions. Further tests cover paging
 * through a long product list, retrying a failed page request, and back navigation restoring each
 * level's own rows.
 */
package com.mimevo.aladdinstore;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.mimevo.aladdinstore.activities.MainActivity;
import com.mimevo.aladdinstore.fragments.ItemDetailsFragment;
import com.mimevo.aladdinstore.fragments.ProductFragment;
import com.mimevo.aladdinstore.fragments.ProductItemFragment;
import com.mimevo.aladdinstore.fragments.SubOFSubProductFragment;
import com.mimevo.aladdinstore.fragments.SubProductFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.concurrent.Callable;

import storeserver.StoreServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 3: browsing from the products tab down to a product list. */
public class BrowseTest extends AppTestSupport {

    /** Waits until the shown list has the given number of rows, all laid out, and returns it. */
    private static RecyclerView list(Fragment fragment, final int rows) {
        // All four fragments share the recyclerViewMainFragment id, so one helper serves every
        // level.
        final RecyclerView list = fragment.getView().findViewById(R.id.recyclerViewMainFragment);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both counts must match, because the adapter can know its rows before the
                // RecyclerView has laid them out, and texts() only reads laid-out children.
                return list.getAdapter() != null && list.getAdapter().getItemCount() == rows
                        && list.getChildCount() == rows;
            }
        });
        // settle lets any reply still in flight arrive, so the assertion after it catches a list
        // that grew past the expected count.
        settle();
        assertEquals(rows, list.getAdapter().getItemCount());
        return list;
    }

    private static void tapRow(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which
        // would throw here; only rows that list() or a scroll has laid out are tapped.
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void productsTabLeadsThroughSubCategoryAndItemTypeToTheItems() {
        MainActivity main = launchMain();
        click(MainActivity.bottomNavigation.findViewById(R.id.action_product));
        // The products tab opens on ProductFragment, showing the four top categories in server
        // order.
        RecyclerView categories = list(waitForFragment(main, ProductFragment.class), 4);
        assertEquals(Arrays.asList("Game Cards", "Gift Cards", "Consoles", "Accessories"), texts(categories));

        // Game Cards has sub-categories, so tapping it opens SubProductFragment rather than a
        // product list.
        tapRow(categories, 0);
        RecyclerView subCategories = list(waitForFragment(main, SubProductFragment.class), 3);
        assertEquals(Arrays.asList("PlayStation", "Xbox", "Mobile Games"), texts(subCategories));

        tapRow(subCategories, 0);
        RecyclerView types = list(waitForFragment(main, SubOFSubProductFragment.class), 2);
        assertEquals(Arrays.asList("PSN US", "PSN UAE"), texts(types));

        // PSN US leads to its products; containsAll is used because each product row also shows
        // texts other than its name.
        tapRow(types, 0);
        RecyclerView items = list(waitForFragment(main, ProductItemFragment.class), 4);
        assertTrue(texts(items).containsAll(Arrays.asList("PSN Card $10 US", "PSN Card $20 US",
                "PSN Card $50 US", "PSN Card $100 US")));
    }

    @Test
    public void leavesWithoutChildrenOpenTheirProductListsDirectly() {
        MainActivity main = launchMain();
        click(MainActivity.bottomNavigation.findViewById(R.id.action_product));
        // Consoles, in row 2, has no sub-categories, so one tap goes straight to a product list of
        // three items.
        tapRow(list(waitForFragment(main, ProductFragment.class), 4), 2);
        assertTrue(texts(list(waitForFragment(main, ProductItemFragment.class), 3)).contains("PlayStation 5"));

        // Back returns to the categories, and Gift Cards then shows two sub-categories, the second
        // of which opens its products with no item-type level.
        main.onBackPressed();
        tapRow(list(waitForFragment(main, ProductFragment.class), 4), 1);
        tapRow(list(waitForFragment(main, SubProductFragment.class), 2), 1);
        assertTrue(texts(list(waitForFragment(main, ProductItemFragment.class), 2)).contains("Google Play Card $25"));
    }

    /** Opens Game Cards, then Mobile Games, and waits for its first page of 20. */
    private static RecyclerView mobileGames(MainActivity main) {
        click(MainActivity.bottomNavigation.findViewById(R.id.action_product));
        tapRow(list(waitForFragment(main, ProductFragment.class), 4), 0);
        // Row 2 is Mobile Games, which opens its product list straight away and holds more than
        // one page of items.
        tapRow(list(waitForFragment(main, SubProductFragment.class), 3), 2);
        return firstPage(main);
    }

    private static RecyclerView firstPage(MainActivity main) {
        final RecyclerView items = waitForFragment(main, ProductItemFragment.class).getView()
                .findViewById(R.id.recyclerViewMainFragment);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Unlike list(), only the adapter count is checked, because a 20-row page does not
                // have to be laid out whole.
                return items.getAdapter() != null && items.getAdapter().getItemCount() == 20;
            }
        });
        return items;
    }

    /** Scrolls to the end until the second page's one item shows. */
    private static void scrollToSecondPage(final RecyclerView items) {
        // Reaching the last row of the first page is what sends the request for the next page.
        items.scrollToPosition(19);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Scrolling again to the current end on each poll lays out any rows the new page
                // added, so texts() can see them.
                items.scrollToPosition(items.getAdapter().getItemCount() - 1);
                return texts(items).contains("Mobile Legends 250 Diamonds");
            }
        });
        settle();
        // 21 is the 20 first-page items plus the single second-page item; after settling, the
        // count must still be 21, so the empty third page added no row.
        assertEquals(21, items.getAdapter().getItemCount());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilAnEmptyPageEndsPaging() {
        MainActivity main = launchMain();
        final RecyclerView items = mobileGames(main);
        scrollToSecondPage(items);

        items.scrollToPosition(0);
        idle();
        // Scrolling back to the top and then to the end again must not request more, since the
        // empty page has already ended paging.
        items.scrollToPosition(20);
        idle();
        // Still 21, so neither a placeholder row nor another page was added.
        assertEquals(21, items.getAdapter().getItemCount());

        // a row reused for a discounted item shows its struck-through old price again
        assertTrue(reused(items, 20, 18).contains("35.00 JOD"));

        // the list made again by back pages from its start
        tapRow(items, 19);
        // Opening the details of item 19 and coming back rebuilds the list; firstPage then waits
        // for 20 rows, and scrollToSecondPage checks the count grows to 21 again, not more.
        waitForFragment(main, ItemDetailsFragment.class);
        main.onBackPressed();
        scrollToSecondPage(firstPage(main));
    }

    @Test
    public void aFailedNextPageDropsItsPlaceholderAndIsAskedForAgain() {
        MainActivity main = launchMain();
        final RecyclerView items = mobileGames(main);
        // With the server stopped, the next-page request made by the scroll below fails.
        StoreServer.start().stop();
        // the placeholder row goes in with the scroll and out with the failure
        items.scrollToPosition(19);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return items.getAdapter().getItemCount() == 20;
            }
        });
        // Once the server is restarted, a fresh scroll to the end must request the same page again
        // and add its single item.
        StoreServer.start();
        items.scrollToPosition(0);
        idle();
        scrollToSecondPage(items);
    }

    @Test
    public void listsReopenedByBackShowTheirOwnRowsAfterOthersOfTheSameKind() {
        MainActivity main = launchMain();
        click(MainActivity.bottomNavigation.findViewById(R.id.action_product));
        tapRow(list(waitForFragment(main, ProductFragment.class), 4), 0);
        tapRow(list(waitForFragment(main, SubProductFragment.class), 3), 0);
        tapRow(list(waitForFragment(main, SubOFSubProductFragment.class), 2), 0);
        // The PSN US product list is opened first, so a second list of the same fragment class is
        // shown later with this one still reachable by back.
        list(waitForFragment(main, ProductItemFragment.class), 4);

        click(MainActivity.bottomNavigation.findViewById(R.id.action_home));
        click(MainActivity.bottomNavigation.findViewById(R.id.action_product));
        tapRow(list(waitForFragment(main, ProductFragment.class), 4), 1);
        tapRow(list(waitForFragment(main, SubProductFragment.class), 2), 0);
        // The first sub-category of Gift Cards has one item type, which leads to three iTunes
        // products.
        tapRow(list(waitForFragment(main, SubOFSubProductFragment.class), 1), 0);
        assertTrue(texts(list(waitForFragment(main, ProductItemFragment.class), 3)).contains("iTunes Card $10 US"));

        for (int i = 0; i < 5; i++) {
            // Five backs step out of the iTunes path, past the products and home tab screens, to
            // the PSN US list.
            main.onBackPressed();
        }
        // Reopened by back, this list must show its own four PSN rows, not the three iTunes rows
        // loaded later into a fragment of the same class.
        assertTrue(texts(list(waitForFragment(main, ProductItemFragment.class), 4)).contains("PSN Card $100 US"));
        main.onBackPressed();
        // The item-type and sub-category levels are checked the same way, each showing its own
        // earlier rows rather than those of the Gift Cards path.
        assertEquals(Arrays.asList("PSN US", "PSN UAE"), texts(list(waitForFragment(main, SubOFSubProductFragment.class), 2)));
        main.onBackPressed();
        assertEquals(Arrays.asList("PlayStation", "Xbox", "Mobile Games"), texts(list(waitForFragment(main, SubProductFragment.class), 3)));
    }
}
