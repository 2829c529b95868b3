/*
 * Tests the login form: valid credentials store a session, register the device and open home; the
 * field checks run in a fixed order; a wrong password shows a toast; and both sign-up controls
 * open the partner page. The two-argument logIn here starts a fresh login screen, fills both
 * fields and clicks login. field and error read a field's layout and its error text, where null
 * means no error.
 */
package com.mivorix.jameelasp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.mivorix.jameelasp.Activity.HomeActivity;
import com.mivorix.jameelasp.Activity.LoginActivity;
import com.mivorix.jameelasp.Utils.SharedPrefUtils.LoginPreference;
import com.mivorix.jameelasp.Utils.SharedPrefUtils.SharedPreferenceUtil;

import org.junit.Test;

public class LoginTest extends AppTestCase {

    private LoginActivity logIn(String email, String password) {
        LoginActivity screen = start(LoginActivity.class);
        field(screen, R.id.email).getEditText().setText(email);
        field(screen, R.id.password).getEditText().setText(password);
        screen.findViewById(R.id.login).performClick();
        return screen;
    }

    private static TextInputLayout field(LoginActivity screen, int id) {
        return screen.findViewById(id);
    }

    private static String error(LoginActivity screen, int id) {
        CharSequence error = field(screen, id).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void goodCredentialsStoreTheSessionRegisterPushAndOpenHome() {
        LoginActivity screen = logIn("owner@rosesalon.example", "roses2026");
        // The log-in flag is awaited because the request is asynchronous. The token, business id
        // 17 and the user's name under "name" in the jameela_sp preferences must all be stored
        // once it succeeds.
        waitUntil(() -> LoginPreference.getLogInState(app));
        assertTrue(SharedPreferenceUtil.getToken(app).length() > 0);
        assertEquals("17", SharedPreferenceUtil.getBusinessId(app));
        assertEquals("Layla Haddad", app.getSharedPreferences("jameela_sp", 0).getString("name", null));
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Logging in also registers the device for push, with business 17 and the stored device
        // id.
        waitUntil(() -> backend.devices().size() == 1);
        JsonObject device = backend.devices().get(0).getAsJsonObject();
        assertEquals("17", device.get("businessId").getAsString());
        assertEquals("a1b2c3d4e5f60718", device.get("deviceId").getAsString());
    }

    @Test
    public void theFieldChecksRunInOrderBeforeAnyRequest() {
        // Empty fields get both errors at once.
        LoginActivity empty = logIn("", "");
        assertEquals("Please enter your email address", error(empty, R.id.email));
        assertEquals("Please enter your password", error(empty, R.id.password));

        // An invalid email stops the checks before the password, so the short password gets no
        // error.
        LoginActivity badEmail = logIn("owner@", "short");
        assertEquals("Please enter a valid email address", error(badEmail, R.id.email));
        assertNull(error(badEmail, R.id.password));

        // "roses26" has 7 characters, one short of the 8 required.
        LoginActivity shortPassword = logIn("owner@rosesalon.example", "roses26");
        assertEquals("The password must have at least 8 characters", error(shortPassword, R.id.password));
        // Editing the password clears its error right away.
        field(shortPassword, R.id.password).getEditText().setText("roses2026x");
        assertNull(error(shortPassword, R.id.password));
        // None of the failed attempts reach the backend: no toast appears and the token stays
        // empty.
        assertNull(toast());
        assertEquals("", SharedPreferenceUtil.getToken(app));
    }

    @Test
    public void aWrongPasswordShowsTheErrorToast() {
        // "roses2027" differs from the working "roses2026", so the backend refuses it and nothing
        // is started.
        LoginActivity screen = logIn("owner@rosesalon.example", "roses2027");
        waitUntil(() -> "Wrong email or password".equals(toast()));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void bothSignUpControlsOpenThePartnerPage() {
        LoginActivity screen = start(LoginActivity.class);
        // The button and the text must both open the same partner page as a VIEW intent.
        for (int control : new int[]{R.id.signUp, R.id.signUpText}) {
            screen.findViewById(control).performClick();
            Intent page = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals("https://www.partner-portal.example/becomeapartner.php", page.getDataString());
        }
    }
}
