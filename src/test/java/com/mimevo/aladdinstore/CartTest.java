/*
 * Exercises the cart end to end on a launched MainActivity. addItem fills the cart through the
 * details screen, and openCart opens CartFragment and waits for every row. The tests then tap row
 * controls, read the total, open the checkout invoice or the points popup as dialogs, and check
 * both the screen and the cart stored in shared preferences. The first Offers card (PSN Card $50
 * US) costs 34.00 and the first Best Sellers card (PUBG Mobile 325 UC) costs 3.50, so most totals
 * below are sums of these. Tests that call logIn before launchMain may check out; the others check
 * the redirect to LoginActivity.
 */
package com.mimevo.aladdinstore;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mimevo.aladdinstore.activities.LoginActivity;
import com.mimevo.aladdinstore.activities.MainActivity;
import com.mimevo.aladdinstore.fragments.CartFragment;
import com.mimevo.aladdinstore.helpers.SharedPrefConstants;
import com.mimevo.aladdinstore.interfaces.ApiCallResponse;
import com.mimevo.aladdinstore.managers.BusinessManager;
import com.mimevo.aladdinstore.models.MainCatigoryModel;
import com.mimevo.aladdinstore.models.UserRecentOrders;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static com.mimevo.aladdinstore.ItemDetailsTest.openItem;
import static com.mimevo.aladdinstore.ItemDetailsTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: cart: quantities, remove, total, checkout with invoice and confirm, checkout when not logged in, use points. */
@Config(qualifiers = "h800dp")
public class CartTest extends AppTestSupport {

    /** Adds a home-section card to the cart through its details screen with the given quantity, then goes back home. */
    private static void addItem(MainActivity main, int section, int position, int quantity) {
        View details = openItem(main, section, position);
        // The loop starts at 1 because the details screen already shows quantity 1, so quantity 2
        // means a single plus tap.
        for (int i = 1; i < quantity; i++) {
            click(details.findViewById(R.id.cartPlus));
        }
        click(details.findViewById(R.id.addToCart));
        // Going back returns to the home screen, so the next addItem or openCart starts from
        // there.
        main.onBackPressed();
    }

    /** Taps the cart icon and waits until every cart row is shown. */
    static RecyclerView openCart(MainActivity main) {
        click(main.findViewById(R.id.cartImageView));
        final RecyclerView rows = waitForFragment(main, CartFragment.class).getView().findViewById(R.id.cartRecyclerView);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Until the child count equals the adapter count, some rows have no laid-out view
                // holder and row() could not reach them.
                return rows.getChildCount() == rows.getAdapter().getItemCount();
            }
        });
        return rows;
    }

    private static String shown(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static View row(RecyclerView rows, int position) {
        // Needs the row to be laid out; callers get the list from openCart, which waits for all
        // rows.
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String total(MainActivity main) {
        return shown(main.findViewById(R.id.cartDetails), R.id.totalPrice);
    }

    /** Waits for the latest dialog showing the given view (the invoice or the points popup). */
    private static Dialog dialogWith(final int id) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // The invoice and the points popup are both dialogs, so the latest dialog is
                // accepted only once it is showing and holds the wanted view.
                return d != null && d.isShowing() && d.findViewById(id) != null;
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Waits until the invoice shows the given number of lines and returns them. */
    private static RecyclerView invoiceLines(Dialog invoice, final int count) {
        final RecyclerView lines = invoice.findViewById(R.id.invoce);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waiting for the exact count lets callers take row(lines, i) for each i below
                // count.
                return lines.getChildCount() == count;
            }
        });
        return lines;
    }

    /** Asks for the given points through the cart's points popup. */
    private static void usePoints(MainActivity main, String points) {
        // Tapping the points row opens a popup whose number field and confirm button are reached
        // through dialogWith.
        click(main.findViewById(R.id.userPointsLinear));
        Dialog popup = dialogWith(R.id.numberOfPoints);
        ((EditText) popup.findViewById(R.id.numberOfPoints)).setText(points);
        click(popup.findViewById(R.id.confirmButton));
    }

    @Test
    public void checkoutShowsTheInvoiceAndConfirmPlacesTheOrder() {
        logIn("ali", "secret");
        MainActivity main = launchMain();
        addItem(main, 1, 0, 2);
        addItem(main, 0, 0, 1);
        openCart(main);
        // 2 × 34.00 + 1 × 3.50 = 71.5; the cart prints the total without a trailing zero, while
        // the invoice prints two decimals.
        assertEquals("71.5", total(main));
        click(main.findViewById(R.id.checkoutTextView));
        Dialog invoice = dialogWith(R.id.invoce);
        RecyclerView lines = invoiceLines(invoice, 2);
        // Invoice columns are name, quantity, line total and unit price: 2 × 34.00 = 68.00.
        assertEquals(Arrays.asList("PSN Card $50 US", "2", "68.00", "34.00"), texts(row(lines, 0)));
        assertEquals(Arrays.asList("PUBG Mobile 325 UC", "1", "3.50", "3.50"), texts(row(lines, 1)));
        assertEquals(text(R.string.total) + "71.50", shown(invoice.getWindow().getDecorView(), R.id.totalTextView));
        click(invoice.findViewById(R.id.confirmButton));
        waitForToast(text(R.string.success_ordering));
        // Confirming the order clears the stored cart, so the key reads back as null.
        assertNull(stored(SharedPrefConstants.cartObjects));
        // Asks the server directly for the recent orders of user id "1", the id LoginTest shows
        // for ali, to prove the order was placed.
        UserRecentOrders orders = (UserRecentOrders) reply(new ServerCall() {
            @Override
            public void send(ApiCallResponse callback) {
                new BusinessManager().userRecentOrders(RuntimeEnvironment.getApplication(), "1", callback);
            }
        });
        assertEquals(1, orders.getData().size());
        assertEquals("71.50", orders.getData().get(0).getTotalNetPrice());
        assertEquals("2", orders.getData().get(0).getItems().get(0).getQuantity());
    }

    @Test
    public void plusAndMinusChangeEachRowsQuantityAndTheTotal() {
        MainActivity main = launchMain();
        addItem(main, 1, 0, 1);
        addItem(main, 0, 0, 1);
        RecyclerView rows = openCart(main);
        // 34.00 + 3.50 = 37.5; row 0 is the item added first.
        assertEquals("37.5", total(main));
        click(row(rows, 1).findViewById(R.id.plus));
        assertEquals("2", shown(row(rows, 1), R.id.number));
        // Row 1 is the 3.50 card, so 34.00 + 2 × 3.50 = 41.0; the next plus on row 0 gives 68.00 +
        // 7.00 = 75.0.
        assertEquals("41.0", total(main));
        click(row(rows, 0).findViewById(R.id.plus));
        assertEquals("2", shown(row(rows, 0), R.id.number));
        assertEquals("75.0", total(main));
        click(row(rows, 1).findViewById(R.id.munis_button));
        // Two minus taps from 2 leave 1, not 0, because quantity stops at 1; the total falls back
        // to 68.00 + 3.50 = 71.5.
        click(row(rows, 1).findViewById(R.id.munis_button));
        assertEquals("1", shown(row(rows, 1), R.id.number));
        assertEquals("71.5", total(main));
        // The stored list follows row order and holds the edited quantities.
        List<MainCatigoryModel.Item> cart = stored(SharedPrefConstants.cartObjects);
        assertEquals(2, cart.get(0).getQTY());
        assertEquals(1, cart.get(1).getQTY());
    }

    @Test
    public void removeTakesTheRowOut() {
        logIn("ali", "secret");
        MainActivity main = launchMain();
        addItem(main, 1, 0, 1);
        addItem(main, 0, 0, 1);
        RecyclerView rows = openCart(main);
        // Removing row 0 drops the 34.00 card, leaving only the 3.50 item, whose id is "15".
        click(row(rows, 0).findViewById(R.id.imageView9));
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("3.5", total(main));
        List<MainCatigoryModel.Item> cart = stored(SharedPrefConstants.cartObjects);
        assertEquals(1, cart.size());
        assertEquals("15", cart.get(0).getItemId());

        // the invoice carries the quantity the cart shows after a removal and a +
        click(row(rows, 0).findViewById(R.id.plus));
        click(main.findViewById(R.id.checkoutTextView));
        // 2 × 3.50 = 7.00 shows that the invoice uses the quantity changed after the removal.
        assertEquals(Arrays.asList("PUBG Mobile 325 UC", "2", "7.00", "3.50"), texts(row(invoiceLines(dialogWith(R.id.invoce), 1), 0)));
    }

    @Test
    public void checkoutAndPointsWhenNotLoggedInOpenLogin() {
        MainActivity main = launchMain();
        addItem(main, 1, 0, 1);
        openCart(main);
        click(main.findViewById(R.id.checkoutTextView));
        // getNextStartedActivity consumes the intent, so the second check sees only the one
        // started by the points tap.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main.findViewById(R.id.userPointsLinear));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pointsLowerTheOrderAmountAndPointsBeyondTheUsersAreRefused() {
        logIn("ali", "secret");
        MainActivity main = launchMain();
        addItem(main, 1, 0, 1);
        openCart(main);
        settle();
        // The logged-in user holds 500 points (MoreTest shows "Your points: 500"), so asking for
        // 600 is refused with a toast.
        usePoints(main, "600");
        assertEquals(text(R.string.please_inset_vaild_point), lastToast());
        usePoints(main, "100");
        // Accepted points open the invoice; 100 points bring 34.00 down to 33.00, so 100 points
        // are worth 1.00.
        View invoice = dialogWith(R.id.invoce).getWindow().getDecorView();
        assertEquals(text(R.string.total) + "33.00", shown(invoice, R.id.totalTextView));
        assertEquals(text(R.string.use_points) + " 100", shown(invoice, R.id.usedPoints));
    }

    @Test
    public void pointsWorthMoreThanTheTotalAreCappedToTheCurrentTotal() {
        logIn("ali", "secret");
        MainActivity main = launchMain();
        addItem(main, 0, 4, 1);
        RecyclerView rows = openCart(main);
        settle();
        // One plus tap raises the fifth Best Sellers card to quantity 2 before points are asked
        // for.
        click(row(rows, 0).findViewById(R.id.plus));
        usePoints(main, "500");
        View invoice = dialogWith(R.id.invoce).getWindow().getDecorView();
        assertEquals(text(R.string.total) + "0.00", shown(invoice, R.id.totalTextView));
        // 500 points are asked for but only 200 are used: at 100 points per 1.00 they cover a 2.00
        // total exactly, leaving 0.00.
        assertEquals(text(R.string.use_points) + " 200", shown(invoice, R.id.usedPoints));
    }

    @Test
    public void sameItemAddedTwiceFromDetailsMakesOneRowWithTheSumOfQuantities() {
        MainActivity main = launchMain();
        addItem(main, 1, 0, 1);
        addItem(main, 1, 0, 1);
        RecyclerView rows = openCart(main);
        // Adding the same item twice merges into one row with quantity 1 + 1 = 2, both on screen
        // and in storage.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("2", shown(row(rows, 0), R.id.number));
        assertEquals(1, stored(SharedPrefConstants.cartObjects).size());
    }

    @Test
    public void storedCartAndWishListSurviveANewMainActivity() {
        MainActivity first = launchMain();
        addItem(first, 1, 0, 2);
        click(openItem(first, 1, 5).findViewById(R.id.addToWishListImageView));
        // A second launchMain builds a fresh activity, so the cart and wish list shown here can
        // only come from shared preferences.
        MainActivity main = launchMain();
        RecyclerView rows = openCart(main);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(Arrays.asList("PSN Card $50 US", "2"), Arrays.asList(shown(row(rows, 0), R.id.gameName), shown(row(rows, 0), R.id.number)));
        assertTrue(texts(WishListTest.openWishList(main)).contains("DualSense Controller"));
    }
}
