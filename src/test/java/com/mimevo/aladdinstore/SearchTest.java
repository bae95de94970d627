/*
 * Exercises the search screen opened from MainActivity's search box. Suggestions come from index
 * names kept in shared preferences, a submitted query fills a results list, and a query with no
 * match hides that list and shows a no-data text. Queries are submitted through the IME search
 * action, and waitFor polls until the views change.
 */
package com.mimevo.aladdinstore;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import com.mimevo.aladdinstore.activities.MainActivity;
import com.mimevo.aladdinstore.fragments.SearchFragment;
import com.mimevo.aladdinstore.helpers.SharedPrefConstants;
import com.mimevo.aladdinstore.helpers.SharedPreferencesHelper;
import com.mimevo.aladdinstore.utilities.Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import storeserver.StoreServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 7: search suggestions from the stored indices, a search with results and one without. */
public class SearchTest extends AppTestSupport {

    @Test
    public void searchSuggestsTheIndicesAndListsResultsOrNoData() {
        MainActivity main = launchMain();
        // The suggestion count below depends on the stored indices, so the test waits for them
        // before opening search.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return SharedPreferencesHelper.getSharedPreferencesString(RuntimeEnvironment.getApplication(),
                        SharedPrefConstants.searchIndexs, null) != null;
            }
        });
        click(main.findViewById(R.id.search_edittext));
        View search = waitForFragment(main, SearchFragment.class).getView();
        AutoCompleteTextView field = search.findViewById(R.id.search_edittext_auto);
        ListAdapter suggestions = field.getAdapter();
        // The store server builds the indices from every catalogue item's name, kept in insertion
        // order, so item 0 is the first catalogue item.
        assertEquals(45, suggestions.getCount());
        assertEquals("PSN Card $10 US", suggestions.getItem(0));

        // Matching ignores case: the server lowercases the key and each item's name and nameAr. So
        // "psn" matches "PSN Card $10 US", and 7 items contain it.
        RecyclerView results = searchFor(field, "psn");
        final View noData = search.findViewById(R.id.noDataTextview);
        assertEquals(7, results.getAdapter().getItemCount());
        assertTrue(texts(results).contains("PSN Card $10 US"));
        assertEquals(View.GONE, noData.getVisibility());

        // The same field is reused. No item matches "zelda", so the wait is for the no-data text
        // rather than for rows.
        field.setText("zelda");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return noData.getVisibility() == View.VISIBLE;
            }
        });
        // The list must be hidden, not merely emptied.
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(text(R.string.no_data), ((android.widget.TextView) noData).getText().toString());
    }

    /** Searches from the field and waits until results show. */
    private static RecyclerView searchFor(AutoCompleteTextView field, String text) {
        // The results list is found from the field's root view, since both sit on the same screen.
        final RecyclerView results = field.getRootView().findViewById(R.id.recyclerViewSearchFragment);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both conditions are needed: the adapter must be set and at least one row laid
                // out. A query with no result never meets this condition.
                return results.getAdapter() != null && results.getChildCount() > 0;
            }
        });
        return results;
    }

    /** Opens the search screen and returns its field. */
    private static AutoCompleteTextView searchField(MainActivity main) {
        click(main.findViewById(R.id.search_edittext));
        return waitForFragment(main, SearchFragment.class).getView().findViewById(R.id.search_edittext_auto);
    }

    @Test
    public void searchWorksBeforeAnyIndicesAreStored() {
        MainActivity main = launchMain();
        // Indices may already be stored at launch, so they are removed afterwards. The search must
        // still return the same 7 items without them.
        SharedPreferencesHelper.remove(RuntimeEnvironment.getApplication(), SharedPrefConstants.searchIndexs);
        assertEquals(7, searchFor(searchField(main), "psn").getAdapter().getItemCount());
    }

    @Test
    public void aFailedSearchTakesItsProgressDialogAway() {
        AutoCompleteTextView field = searchField(launchMain());
        // start returns the shared server, creating one if none runs, and stop shuts it and clears
        // that reference. The search below therefore runs with no store server listening.
        StoreServer.start().stop();
        field.setText("psn");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Checked right after submitting and before any wait, so the progress dialog must show
        // during the call. The wait then requires it to close once the request fails.
        assertTrue(Utils.isProgressShowing());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !Utils.isProgressShowing();
            }
        });
        assertFalse(Utils.isProgressShowing());
    }
}
