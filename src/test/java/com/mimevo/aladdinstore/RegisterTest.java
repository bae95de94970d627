/*
 * Drives registration under Robolectric. Each test reaches RegisterActivity through the sign-up
 * link of LoginActivity, fills the four fields and presses register. One test checks the success
 * toast, the start of MainActivity and the user saved in shared preferences. The other checks that
 * a taken name and an empty field are both refused, leaving the app logged out with no screen
 * started.
 */
package com.mimevo.aladdinstore;

import android.content.Intent;
import android.widget.EditText;

import com.mimevo.aladdinstore.activities.LoginActivity;
import com.mimevo.aladdinstore.activities.MainActivity;
import com.mimevo.aladdinstore.activities.RegisterActivity;
import com.mimevo.aladdinstore.helpers.SharedPrefConstants;
import com.mimevo.aladdinstore.helpers.SharedPreferencesHelper;
import com.mimevo.aladdinstore.models.LoginRegisterModel;
import com.mimevo.aladdinstore.utilities.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 9: register from the login screen (success, user name taken, empty fields). */
public class RegisterTest extends AppTestSupport {

    /**
     * Robolectric does not start the next activity itself. This helper takes the intent that the
     * sign-up click queued on LoginActivity, checks its target, and builds RegisterActivity from
     * that same intent.
     */
    private static RegisterActivity registerScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        click(login.findViewById(R.id.signUpTextView));
        Intent next = shadowOf(login).getNextStartedActivity();
        // A wrong target fails here, before a screen is built from it.
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
    }

    private static void register(RegisterActivity screen, String user, String password, String email, String mobile) {
        ((EditText) screen.findViewById(R.id.userNameEditText)).setText(user);
        ((EditText) screen.findViewById(R.id.password)).setText(password);
        ((EditText) screen.findViewById(R.id.email)).setText(email);
        ((EditText) screen.findViewById(R.id.mobile)).setText(mobile);
        // All four fields are set before the click, so a case that should fail is set up by the
        // values passed in, such as an empty email.
        click(screen.findViewById(R.id.registerButton));
    }

    @Test
    public void registerStoresTheNewUserAndOpensMain() {
        RegisterActivity screen = registerScreen();
        register(screen, "sara", "pass1", "sara@example.com", "0791111111");
        waitForToast(text(R.string.register_success));
        // getNextStartedActivity removes the intent it returns, so this reads the screen queued by
        // the register click.
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        LoginRegisterModel stored = (LoginRegisterModel) SharedPreferencesHelper.getSharedPreferencesObject(
                screen, SharedPrefConstants.loginObject, LoginRegisterModel.class);
        // The store server copies userName, email and mobileNumber into the new user, saving the
        // number under phone, so the stored model echoes what was typed.
        assertEquals("sara", stored.getData().getUsername());
        assertEquals("sara@example.com", stored.getData().getEmail());
        assertEquals("0791111111", stored.getData().getPhone());
    }

    @Test
    public void takenNameAndEmptyFieldsAreRefused() {
        RegisterActivity screen = registerScreen();
        // The name ali is expected to be in the server's user list already, which makes it answer
        // "User name exists".
        register(screen, "ali", "pass1", "other@example.com", "0792222222");
        waitForToast(text(R.string.username_exists));
        register(screen, "sara", "pass1", "", "0792222222");
        // lastToast is read without waiting, so the empty-email refusal must appear during the
        // click itself.
        assertEquals(text(R.string.please_fill_all_feilds), lastToast());
        settle();
        assertFalse(Utils.isLogin(screen));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
