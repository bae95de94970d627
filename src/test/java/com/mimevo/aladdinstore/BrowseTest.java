package com.mimevo.aladdinstore;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.mimevo.aladdinstore.activities.MainActivity;
import com.mimevo.aladdinstore.fragments.ProductFragment;
import com.mimevo.aladdinstore.fragments.ProductItemFragment;
import com.mimevo.aladdinstore.fragments.SubOFSubProductFragment;
import com.mimevo.aladdinstore.fragments.SubProductFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 3: browsing from the products tab down to a product list. */
public class BrowseTest extends AppTestSupport {

    /** Waits until the shown list has the given number of rows, all laid out, and returns it. */
    private static RecyclerView list(Fragment fragment, final int rows) {
        final RecyclerView list = fragment.getView().findViewById(R.id.recyclerViewMainFragment);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == rows
                        && list.getChildCount() == rows;
            }
        });
        settle();
        assertEquals(rows, list.getAdapter().getItemCount());
        return list;
    }

    private static void tapRow(RecyclerView list, int position) {
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void productsTabLeadsThroughSubCategoryAndItemTypeToTheItems() {
        MainActivity main = launchMain();
        click(MainActivity.bottomNavigation.findViewById(R.id.action_product));
        RecyclerView categories = list(waitForFragment(main, ProductFragment.class), 4);
        assertEquals(Arrays.asList("Game Cards", "Gift Cards", "Consoles", "Accessories"), texts(categories));

        tapRow(categories, 0);
        RecyclerView subCategories = list(waitForFragment(main, SubProductFragment.class), 3);
        assertEquals(Arrays.asList("PlayStation", "Xbox", "Mobile Games"), texts(subCategories));

        tapRow(subCategories, 0);
        RecyclerView types = list(waitForFragment(main, SubOFSubProductFragment.class), 2);
        assertEquals(Arrays.asList("PSN US", "PSN UAE"), texts(types));

        tapRow(types, 0);
        RecyclerView items = list(waitForFragment(main, ProductItemFragment.class), 4);
        assertTrue(texts(items).containsAll(Arrays.asList("PSN Card $10 US", "PSN Card $20 US",
                "PSN Card $50 US", "PSN Card $100 US")));
    }

    @Test
    public void leavesWithoutChildrenOpenTheirProductListsDirectly() {
        MainActivity main = launchMain();
        click(MainActivity.bottomNavigation.findViewById(R.id.action_product));
        tapRow(list(waitForFragment(main, ProductFragment.class), 4), 2);
        assertTrue(texts(list(waitForFragment(main, ProductItemFragment.class), 3)).contains("PlayStation 5"));

        main.onBackPressed();
        tapRow(list(waitForFragment(main, ProductFragment.class), 4), 1);
        tapRow(list(waitForFragment(main, SubProductFragment.class), 2), 1);
        assertTrue(texts(list(waitForFragment(main, ProductItemFragment.class), 2)).contains("Google Play Card $25"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilAnEmptyPageEndsPaging() {
        MainActivity main = launchMain();
        click(MainActivity.bottomNavigation.findViewById(R.id.action_product));
        tapRow(list(waitForFragment(main, ProductFragment.class), 4), 0);
        tapRow(list(waitForFragment(main, SubProductFragment.class), 3), 2);
        final RecyclerView items = waitForFragment(main, ProductItemFragment.class).getView()
                .findViewById(R.id.recyclerViewMainFragment);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return items.getAdapter() != null && items.getAdapter().getItemCount() == 20;
            }
        });
        items.scrollToPosition(19);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                items.scrollToPosition(items.getAdapter().getItemCount() - 1);
                return texts(items).contains("Mobile Legends 250 Diamonds");
            }
        });
        settle();
        assertEquals(21, items.getAdapter().getItemCount());

        items.scrollToPosition(0);
        idle();
        items.scrollToPosition(20);
        idle();
        assertEquals(21, items.getAdapter().getItemCount());

        // a row reused for a discounted item shows its struck-through old price again
        RecyclerView.ViewHolder undiscounted = items.findViewHolderForAdapterPosition(20);
        items.getAdapter().bindViewHolder(undiscounted, 18);
        assertTrue(texts(undiscounted.itemView).contains("35.00 JOD"));
    }
}
