package com.mimevo.aladdinstore;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimevo.aladdinstore.activities.MainActivity;
import com.mimevo.aladdinstore.helpers.SharedPrefConstants;
import com.mimevo.aladdinstore.helpers.SharedPreferencesHelper;
import com.mimevo.aladdinstore.interfaces.ApiCallResponse;
import com.mimevo.aladdinstore.managers.BusinessManager;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import storeserver.StoreServer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh store server per test and the phone's part (Picasso's provider,
 * the main looper, waiting for the server's replies).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    @Before
    public void startStore() {
        StoreServer.start().reset();
        Locale.setDefault(Locale.ENGLISH);
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (the server's replies come on other threads). */
    public static void waitFor(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 200; i++) {
                idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(25);
            }
            fail("condition not met in time");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the requests in flight have answered (nothing more arrives for a while). */
    public static void settle() {
        try {
            for (int i = 0; i < 8; i++) {
                Thread.sleep(25);
                idle();
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    public static void click(View view) {
        assertTrue("not clickable: " + view, view.performClick());
        idle();
    }

    public static MainActivity launchMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    public static Fragment shownFragment(MainActivity activity) {
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
    }

    /** Waits until the main container shows a fragment of the given class and returns it. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T waitForFragment(final MainActivity activity, final Class<T> type) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return type.isInstance(shownFragment(activity));
            }
        });
        return (T) shownFragment(activity);
    }

    /** One of BusinessManager's calls, answering the given callback. */
    public interface ServerCall {
        void send(ApiCallResponse callback);
    }

    /** Sends the call and waits for its parsed reply; a failure fails the test. */
    public static Object reply(ServerCall call) {
        final Object[] reply = new Object[1];
        call.send(new ApiCallResponse() {
            @Override
            public void onSuccess(Object responseObject, String responseMessage) {
                reply[0] = responseObject;
            }

            @Override
            public void onFailure(String errorResponse) {
                fail(errorResponse);
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reply[0] != null;
            }
        });
        return reply[0];
    }

    /** Logs the catalogue's user in through the app's own call and stores the reply as LoginActivity does. */
    public static void logIn(final String user, final String password) {
        Object login = reply(new ServerCall() {
            @Override
            public void send(ApiCallResponse callback) {
                new BusinessManager().userLogin(RuntimeEnvironment.getApplication(), user, password, callback);
            }
        });
        SharedPreferencesHelper.putSharedPreferencesObject(RuntimeEnvironment.getApplication(),
                SharedPrefConstants.loginObject, login);
    }

    public static void waitForToast(final String expected) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(lastToast());
            }
        });
    }

    public static String lastToast() {
        return ShadowToast.getLatestToast() == null ? null
                : String.valueOf(((TextView) ShadowToast.getLatestToast().getView()).getText());
    }

    public static String text(int stringId) {
        return RuntimeEnvironment.getApplication().getString(stringId);
    }

    /** Binds the row shown at `shown` to the item at `item`, as a scrolled list reuses it, and returns its texts. */
    public static List<String> reused(RecyclerView list, int shown, int item) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(shown);
        list.getAdapter().bindViewHolder(row, item);
        return texts(row.itemView);
    }

    /** The texts of the visible TextViews under a view, in order. */
    public static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        collect(view, found);
        return found;
    }

    private static void collect(View view, List<String> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
