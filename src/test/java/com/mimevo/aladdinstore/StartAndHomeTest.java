/*
 * Covers the start through the splash screen and the home screen: splash timing, the slider, the
 * section and category lists, and the see-all screen of a section. It also covers the back stack
 * of see-all screens, the old price on recycled cards, and the slider stopping its automatic
 * advance when another tab is shown. idleFor advances the main looper's clock past timed steps,
 * and waitFor polls until loaded views appear.
 */
package com.mimevo.aladdinstore;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mimevo.aladdinstore.activities.MainActivity;
import com.mimevo.aladdinstore.activities.SplashScreen;
import com.mimevo.aladdinstore.fragments.CategoryFragment;
import com.mimevo.aladdinstore.fragments.ItemDetailsFragment;
import com.mimevo.aladdinstore.fragments.ProductFragment;
import com.mimevo.aladdinstore.fragments.SeeAllFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 and 2: the start through the splash screen, and the home screen. */
public class StartAndHomeTest extends AppTestSupport {

    @Test
    public void splashOpensMainActivityWithTheHomeScreen() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Nothing has started after 2000 ms and MainActivity has after 2400 ms, so the splash
        // delay lies above 2000 ms and at most 2400 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself, so going back from MainActivity does not return to it.
        assertTrue(splash.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        final View home = waitForFragment(main, CategoryFragment.class).getView();
        click(home.findViewById(R.id.teamDetailRelativeLayout));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The slider image is looked up again on each poll, because it is only found once
                // the slider has been filled.
                return home.findViewById(R.id.sliderImageView) != null;
            }
        });
        click(home.findViewById(R.id.sliderImageView));
        // The slide opens an item details screen whose texts must include the category name
        // Consoles.
        assertTrue(texts(waitForFragment(main, ItemDetailsFragment.class).getView()).contains("Consoles"));
    }

    @Test
    public void homeShowsSliderSectionsAndCategoriesAndSeeAllOpensTheSection() {
        MainActivity main = launchMain();
        final View home = waitForFragment(main, CategoryFragment.class).getView();
        final RecyclerView sections = home.findViewById(R.id.homeRecyclerView);
        final RecyclerView categories = home.findViewById(R.id.productRecyclerView);
        final android.support.v4.view.ViewPager slider = home.findViewById(R.id.imagesViewPager);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The counts are laid-out rows: 3 sections and 4 categories. The slider only needs
                // an adapter.
                return sections.getChildCount() == 3 && categories.getChildCount() == 4 && slider.getAdapter() != null;
            }
        });
        assertEquals(4, slider.getAdapter().getCount());
        assertTrue(texts(sections).containsAll(java.util.Arrays.asList("Best Sellers", "Offers", "New Arrivals")));
        assertTrue(texts(categories).containsAll(java.util.Arrays.asList("Game Cards", "Gift Cards", "Consoles", "Accessories")));

        // Child 1 is the second section row, which this test expects to be Offers; its see-all
        // lists 6 items.
        View offers = sections.getChildAt(1);
        click(offers.findViewById(R.id.btnMore));
        SeeAllFragment seeAll = waitForFragment(main, SeeAllFragment.class);
        final RecyclerView grid = seeAll.getView().findViewById(R.id.recyclerViewMainFragment);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getChildCount() > 0;
            }
        });
        assertEquals(6, grid.getAdapter().getItemCount());
        assertTrue(texts(grid).contains("PSN Card $50 US"));
    }

    /** Waits until the home screen shows its three sections and returns their list. */
    private static RecyclerView sections(MainActivity main) {
        // Polls the newest CategoryFragment's list until three rows are laid out, so callers can
        // index rows 0 to 2.
        final RecyclerView sections = waitForFragment(main, CategoryFragment.class).getView().findViewById(R.id.homeRecyclerView);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sections.getChildCount() == 3;
            }
        });
        return sections;
    }

    private static RecyclerView seeAll(MainActivity main) {
        // Returns the grid of the see-all screen found now, once it has rows; callers use it for
        // whichever see-all was opened last.
        final RecyclerView grid = waitForFragment(main, SeeAllFragment.class).getView().findViewById(R.id.recyclerViewMainFragment);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getChildCount() > 0;
            }
        });
        return grid;
    }

    @Test
    public void aReusedCardShowsTheOldPriceOfADiscountedItem() {
        RecyclerView bestSellers = sections(launchMain()).getChildAt(0).findViewById(R.id.recycler_view_list);
        // Scrolling to position 3 makes the list bind that item into a card. Its old price, 3.75
        // JOD, is expected to show there again.
        bestSellers.scrollToPosition(3);
        idle();
        assertTrue(reused(bestSellers, 3, 0).contains("3.75 JOD"));
    }

    @Test
    public void seeAllReopenedByBackShowsItsOwnSection() {
        MainActivity main = launchMain();
        // Section 0's see-all shows PUBG Mobile 325 UC, and section 1's shows PSN Card $50 US. The
        // product and home tabs are switched between the two openings.
        click(sections(main).getChildAt(0).findViewById(R.id.btnMore));
        assertTrue(texts(seeAll(main)).contains("PUBG Mobile 325 UC"));
        click(main.findViewById(R.id.action_product));
        click(main.findViewById(R.id.action_home));
        click(sections(main).getChildAt(1).findViewById(R.id.btnMore));
        assertTrue(texts(seeAll(main)).contains("PSN Card $50 US"));
        // Three back presses are expected to land on the first see-all screen again. Its grid must
        // hold section 0's items, not those of the see-all opened later.
        for (int i = 0; i < 3; i++) {
            main.onBackPressed();
        }
        RecyclerView grid = seeAll(main);
        assertTrue(texts(grid).contains("PUBG Mobile 325 UC"));

        // a card reused for a discounted item shows its struck-through old price again
        assertTrue(reused(grid, 2, 0).contains("3.75 JOD"));
    }

    @Test
    public void slidesStopMovingOnceTheHomeScreenIsLeft() {
        MainActivity main = launchMain();
        final ViewPager slider = waitForFragment(main, CategoryFragment.class).getView().findViewById(R.id.imagesViewPager);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return slider.getAdapter() != null;
            }
        });
        // Six seconds move the slider from page 0 to page 1. After switching to the product tab,
        // 11 more seconds must leave it on page 1, so no advance runs once home is left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, slider.getCurrentItem());
        // bottomNavigation is read as a static field of MainActivity, not looked up in this
        // activity's views.
        click(MainActivity.bottomNavigation.findViewById(R.id.action_product));
        waitForFragment(main, ProductFragment.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(1, slider.getCurrentItem());
    }
}
