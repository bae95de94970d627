/*
 * Sends connectivity broadcasts to the application and checks how MainActivity's receiver reacts.
 * A lost network shows a toast, and a regained one finishes the activity and starts a new
 * MainActivity. After the activity is destroyed, neither reaction happens.
 */
package com.mimevo.aladdinstore;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mimevo.aladdinstore.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: MainActivity's connectivity receiver. */
public class ConnectivityTest extends AppTestSupport {

    private static void broadcast(boolean connected) {
        // ShadowNetworkInfo builds a wifi NetworkInfo whose detailed state, connected flag and
        // state all agree with the wanted case.
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                        : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, connected,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra("networkInfo", info));
        // Idling delivers the broadcast before the caller asserts.
        idle();
    }

    @Test
    public void lostConnectionWarnsAndRegainedConnectionRestartsTheActivity() {
        MainActivity main = launchMain();
        broadcast(false);
        assertEquals(text(R.string.no_internt), lastToast());
        assertFalse(main.isFinishing());

        broadcast(true);
        assertTrue(main.isFinishing());
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void destroyedActivityNoLongerReceives() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        controller.pause().stop().destroy();
        // Toasts from launch are cleared, so lastToast reflects only the two broadcasts below.
        ShadowToast.reset();
        broadcast(false);
        broadcast(true);
        assertNull(lastToast());
        // Both the application and the destroyed activity are checked, since either could have
        // started a new activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
