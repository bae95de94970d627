/*
 * Checks the More tab of MainActivity. It covers the logged-in greeting and profile, the orders
 * list, sharing, contact us, switching to Arabic, logout, and the prompts shown when nobody is
 * logged in. openMore taps the tab and waits for MoreFragment. backToEnglish runs after each test
 * and resets the stored locale to "en" and the default locale to English, since the language test
 * stores "ar".
 */
package com.mimevo.aladdinstore;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mimevo.aladdinstore.activities.MainActivity;
import com.mimevo.aladdinstore.activities.SplashScreen;
import com.mimevo.aladdinstore.fragments.AboutUsFragment;
import com.mimevo.aladdinstore.fragments.MoreFragment;
import com.mimevo.aladdinstore.fragments.MyOrderFragment;
import com.mimevo.aladdinstore.fragments.ProfileFragment;
import com.mimevo.aladdinstore.helpers.SharedPrefConstants;
import com.mimevo.aladdinstore.interfaces.ApiCallResponse;
import com.mimevo.aladdinstore.managers.BusinessManager;
import com.mimevo.aladdinstore.models.GenricModel;
import com.mimevo.aladdinstore.utilities.Utils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: the more screen (profile, my orders, share, contact us, language, logout, please login). */
public class MoreTest extends AppTestSupport {

    private static View openMore(MainActivity main) {
        click(main.findViewById(R.id.action_more));
        return waitForFragment(main, MoreFragment.class).getView();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    @After
    public void backToEnglish() {
        // commit writes synchronously, so the next test already reads "en".
        app().getSharedPreferences(SharedPrefConstants.Language, 0).edit().putString(SharedPrefConstants.Locale, "en").commit();
        Locale.setDefault(Locale.ENGLISH);
    }

    @Test
    public void loggedInMoreShowsTheUserAndProfileShowsTheDetails() {
        logIn("ali", "secret");
        MainActivity main = launchMain();
        View more = openMore(main);
        // The greeting and points come from the stored login; the profile then lists the user
        // name, phone, email and points.
        assertTrue(texts(more).containsAll(Arrays.asList("Welcome ali", "Your points: 500")));
        click(more.findViewById(R.id.profileLinearLayout));
        List<String> profile = texts(waitForFragment(main, ProfileFragment.class).getView());
        assertTrue(profile.containsAll(Arrays.asList("ali", "0790000000", "ali@example.com", "500")));
    }

    @Test
    public void myOrdersListsAConfirmedOrderWithItsItems() {
        logIn("ali", "secret");
        // Places an order through BusinessManager before the UI starts, so My orders has one
        // order: item 3 × 2 and item 1 × 1.
        GenricModel confirmed = (GenricModel) reply(new ServerCall() {
            @Override
            public void send(ApiCallResponse callback) {
                new BusinessManager().confirmOrder(app(), "0",
                        "[{\"item_id\":\"3\",\"quantity\":2,\"note\":\"2\"},{\"item_id\":\"1\",\"quantity\":1,\"note\":\"1\"}]",
                        callback);
            }
        });
        // This test takes error code "0" as the order being accepted.
        assertEquals("0", confirmed.getError_code());
        MainActivity main = launchMain();
        click(openMore(main).findViewById(R.id.myOrders));
        final RecyclerView orders = waitForFragment(main, MyOrderFragment.class).getView().findViewById(R.id.recyclerViewMainFragment);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for both the single order row and its two inner item rows, since texts
                // reads the inner rows next.
                return orders.getChildCount() == 1
                        && ((RecyclerView) orders.getChildAt(0).findViewById(R.id.recyclerITEM)).getChildCount() == 2;
            }
        });
        assertEquals(1, orders.getAdapter().getItemCount());
        // Each line shows name, quantity and line price: 2 × 34.00 = 68.00 for the first item and
        // 7.50 for the single second one.
        assertEquals(Arrays.asList("PSN Card $50 US", "2", "68.00", "PSN Card $10 US", "1", "7.50"),
                texts(orders.getChildAt(0).findViewById(R.id.recyclerITEM)));
    }

    @Test
    public void shareSendsTheStoreLinkAndContactUsOpensAboutUs() {
        MainActivity main = launchMain();
        View more = openMore(main);
        click(more.findViewById(R.id.shareAppLinear));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT, so the plain-text share is
        // read from there.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text must carry a store details link with the app's package id.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.mimevo.aladdinstore"));
        click(more.findViewById(R.id.contactUs));
        assertTrue(texts(waitForFragment(main, AboutUsFragment.class).getView()).contains(text(R.string.about_us_text)));
    }

    @Test
    public void languageSwitchStoresArabicAndRestartsInArabic() {
        MainActivity main = launchMain();
        click(openMore(main).findViewById(R.id.changeLanguge));
        assertEquals("ar", app().getSharedPreferences(SharedPrefConstants.Language, 0).getString(SharedPrefConstants.Locale, null));
        // Switching language stores "ar", finishes MainActivity and restarts from SplashScreen.
        assertTrue(main.isFinishing());
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashScreen.class.getName(), restart.getComponent().getClassName());
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, restart).setup().get();
        // Advancing the main looper 2.3 seconds lets the splash screen start its next activity,
        // which is then built as the Arabic MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300));
        MainActivity arabic = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        settle();
        // Arabic labels show that the restart used the stored locale; "English" is the label
        // offered to switch back.
        assertTrue(texts(openMore(arabic)).containsAll(Arrays.asList("أهلاً", "الملف الشخصي", "طلباتي", "English")));
    }

    @Test
    public void logoutClearsTheLoginAndRestartsMain() {
        logIn("ali", "secret");
        MainActivity main = launchMain();
        click(openMore(main).findViewById(R.id.logout));
        assertFalse(Utils.isLogin(app()));
        assertTrue(main.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notLoggedInProfileAndOrdersAskToLogIn() {
        MainActivity main = launchMain();
        View more = openMore(main);
        // Without a login the logout entry is hidden, and the profile and orders entries only
        // toast please_login, so MoreFragment stays shown.
        assertEquals(View.GONE, more.findViewById(R.id.logout).getVisibility());
        click(more.findViewById(R.id.profileLinearLayout));
        assertEquals(text(R.string.please_login), lastToast());
        click(more.findViewById(R.id.myOrders));
        assertEquals(text(R.string.please_login), lastToast());
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(shownFragment(main) instanceof MoreFragment);
    }
}
