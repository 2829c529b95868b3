/*
 * Checks the launch path through the splash and the offline guard. The splash forces the English
 * locale, creates a device id and registers it with the backend, then after a delay moves on to
 * login or home depending on the session. Offline, the splash stays put and saves no device id,
 * while a booking link skips the delay. Home opened offline redirects to the no-internet screen,
 * whose try-again restarts from the splash.
 */
package com.mivorix.jameelasp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.mivorix.jameelasp.Activity.BookingDetailsActivity;
import com.mivorix.jameelasp.Activity.HomeActivity;
import com.mivorix.jameelasp.Activity.LoginActivity;
import com.mivorix.jameelasp.Activity.NoInternetActivity;
import com.mivorix.jameelasp.Utils.SharedPrefUtils.NotificationPref;

import org.junit.Test;

import java.time.Duration;
import java.util.Locale;

public class LaunchTest extends AppTestCase {

    @Test
    public void launchRegistersTheDeviceThenOpensLoginOrHome() throws Exception {
        // Setting French first shows that the splash switches the default locale to English.
        Locale.setDefault(Locale.FRENCH);
        SplashActivity splash = start(SplashActivity.class);
        assertEquals(Locale.ENGLISH, Locale.getDefault());
        assertFalse(NotificationPref.getDeviceId(app).isEmpty());
        // Registration is asynchronous, so the test waits for exactly one stored device and then
        // matches its id to the one saved locally.
        waitUntil(() -> backend.devices().size() == 1);
        assertEquals(NotificationPref.getDeviceId(app), backend.devices().get(0).getAsJsonObject().get("deviceId").getAsString());
        // Nothing starts before the delay; two seconds on the main looper are enough to reach
        // login.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // Once logged in, the same delay leads to home instead.
        logIn();
        splash = start(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void launchStaysOnTheSplashOffline() {
        goOffline();
        SplashActivity offline = start(SplashActivity.class);
        // Even after three seconds offline the splash starts nothing, and the device id stays an
        // empty string.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(offline).getNextStartedActivity());
        assertEquals("", NotificationPref.getDeviceId(app));
    }

    @Test
    public void aBookingLinkOpensThatBooking() {
        // link_type Booking with link 1041 opens details at once, without advancing the looper,
        // and the splash finishes; registration still takes place.
        SplashActivity linked = start(SplashActivity.class, new Intent(app, SplashActivity.class)
                .putExtra("link_type", "Booking").putExtra("link", "1041"));
        Intent details = shadowOf(linked).getNextStartedActivity();
        assertEquals(BookingDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1041", details.getStringExtra("order_id"));
        assertTrue(linked.isFinishing());
        waitUntil(() -> backend.devices().size() == 1);
    }

    @Test
    public void aNetworkScreenOfflineOpensNoInternetWhoseTryAgainRestartsWhenOnline() {
        goOffline();
        HomeActivity home = start(HomeActivity.class);
        Intent noInternet = shadowOf(home).getNextStartedActivity();
        assertEquals(NoInternetActivity.class.getName(), noInternet.getComponent().getClassName());
        // The flags must be exactly NEW_TASK with CLEAR_TASK, which replaces the whole task, so
        // back cannot return to the home screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, noInternet.getFlags());

        NoInternetActivity screen = start(NoInternetActivity.class, noInternet);
        screen.findViewById(R.id.tryAgain).performClick();
        // While still offline, try again only shows a toast and starts nothing.
        assertEquals("You're offline", toast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        goOnline();
        screen.findViewById(R.id.tryAgain).performClick();
        Intent splash = shadowOf(screen).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, splash.getFlags());
    }
}
