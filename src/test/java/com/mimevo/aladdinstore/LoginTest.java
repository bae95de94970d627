/*
 * Exercises LoginActivity against the test StoreServer. It covers login from the home screen's
 * sign-in link, a wrong password and empty fields, login with the server stopped, and the
 * forgot-password dialog. A successful login must store a LoginRegisterModel under the login key
 * and start MainActivity. Failed logins must leave nobody logged in and start no activity.
 */
package com.mimevo.aladdinstore;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;

import com.mimevo.aladdinstore.activities.LoginActivity;
import com.mimevo.aladdinstore.activities.MainActivity;
import com.mimevo.aladdinstore.fragments.CategoryFragment;
import com.mimevo.aladdinstore.helpers.SharedPrefConstants;
import com.mimevo.aladdinstore.helpers.SharedPreferencesHelper;
import com.mimevo.aladdinstore.models.LoginRegisterModel;
import com.mimevo.aladdinstore.utilities.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import storeserver.StoreServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: login (success, wrong password, empty fields, no server) and forgot password. */
public class LoginTest extends AppTestSupport {

    private static LoginActivity loginScreen() {
        // Builds a fresh LoginActivity with an explicit intent and runs setup, so its views are
        // ready for typing.
        return Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
    }

    private static void logInWith(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.userNameEditText)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        click(login.findViewById(R.id.loginButton));
    }

    @Test
    public void signInFromHomeLogsInAndOpensMain() {
        MainActivity main = launchMain();
        click(waitForFragment(main, CategoryFragment.class).getView().findViewById(R.id.textSignIn));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        logInWith(login, "ali", "secret");
        // Success depends on the server's reply, so the test waits for the toast instead of
        // asserting at once.
        waitForToast(text(R.string.login_success));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The stored user must be the one typed in, with id "1".
        LoginRegisterModel stored = (LoginRegisterModel) SharedPreferencesHelper.getSharedPreferencesObject(
                login, SharedPrefConstants.loginObject, LoginRegisterModel.class);
        assertEquals("ali", stored.getData().getUsername());
        assertEquals("1", stored.getData().getId());
    }

    @Test
    public void wrongPasswordAndEmptyFieldsAreRefused() {
        LoginActivity login = loginScreen();
        logInWith(login, "ali", "wrong");
        // The wrong password needs a server reply, so its toast is waited for; the empty-field
        // cases are refused at once, giving three toasts in all.
        waitForToast(text(R.string.login_failed));
        logInWith(login, "ali", "");
        assertEquals(text(R.string.please_fill_all_feilds), lastToast());
        logInWith(login, "", "secret");
        assertEquals(text(R.string.please_fill_all_feilds), lastToast());
        assertEquals(3, ShadowToast.shownToastCount());
        // settle() runs before the login check, so a late reply cannot slip in after it.
        settle();
        assertFalse(Utils.isLogin(login));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void loginWithoutServerDismissesTheProgressAndStoresNothing() {
        final LoginActivity login = loginScreen();
        // Starting and at once stopping the server leaves nothing to answer the login; the finally
        // block starts it again for later tests.
        StoreServer.start().stop();
        try {
            logInWith(login, "ali", "secret");
            final Dialog progress = ShadowDialog.getLatestDialog();
            // The progress dialog shown during login must close even though the request gets no
            // answer.
            assertTrue(progress instanceof ProgressDialog);
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !progress.isShowing();
                }
            });
            assertFalse(Utils.isLogin(login));
            assertNull(shadowOf(login).getNextStartedActivity());
        } finally {
            StoreServer.start();
        }
    }

    @Test
    public void forgotPasswordSendsToAKnownEmailAndRefusesAnInvalidOne() {
        LoginActivity login = loginScreen();
        forgot(login, "ali@example.com");
        waitForToast(text(R.string.sent_email));
        // An address without the email form is refused at once with the valid-email toast, with no
        // wait for the server.
        forgot(login, "ali-at-example");
        assertEquals(text(R.string.vaild_email), lastToast());
    }

    private static void forgot(LoginActivity login, String email) {
        click(login.findViewById(R.id.forgotPaasword));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.numberOfPoints)).setText(email);
        click(dialog.findViewById(R.id.confirmButton));
    }
}
