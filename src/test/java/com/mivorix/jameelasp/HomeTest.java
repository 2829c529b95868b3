/*
 * Covers the home screen after signing in: its welcome line, the slider of upcoming appointments
 * and its timed advance, the cards that start other screens, and log-out. openHome logs in, starts
 * home and waits until the business name text is non-empty, so assertions run on loaded data.
 * opened clicks a view and reports what it started.
 */
package com.mivorix.jameelasp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.mivorix.jameelasp.Activity.BlockOffActivity;
import com.mivorix.jameelasp.Activity.BookingDetailsActivity;
import com.mivorix.jameelasp.Activity.HomeActivity;
import com.mivorix.jameelasp.Activity.LoginActivity;
import com.mivorix.jameelasp.Activity.MyBookingActivity;
import com.mivorix.jameelasp.Activity.NotificationActivity;
import com.mivorix.jameelasp.Activity.ScheduleActivity;
import com.mivorix.jameelasp.Utils.SharedPrefUtils.LoginPreference;
import com.mivorix.jameelasp.Utils.SharedPrefUtils.SharedPreferenceUtil;

import org.junit.Test;

import java.time.Duration;

public class HomeTest extends AppTestCase {

    private HomeActivity openHome() throws Exception {
        logIn();
        HomeActivity home = start(HomeActivity.class);
        waitUntil(() -> text(home, R.id.salonName).length() > 0);
        return home;
    }

    /**
     * Returns null when nothing was started and the action for an intent with no component, such
     * as a dial. Otherwise it returns the started class name; the nested check reads the component
     * only when it is present.
     */
    private static String opened(HomeActivity home, int card) {
        home.findViewById(card).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    @Test
    public void homeWelcomesTheBusinessAndCyclesItsUpcomingAppointments() throws Exception {
        HomeActivity home = openHome();
        assertEquals("Welcome Rose Salon", text(home, R.id.salonName));
        assertTrue(shown(home.findViewById(R.id.upcoming_title)));
        assertFalse(shown(home.findViewById(R.id.progress_bar)));
        ViewGroup slider = home.findViewById(R.id.imageSlider);
        assertTrue(shown(slider));
        assertEquals("Mariam Saleh", text(slider, R.id.salonName));
        assertEquals("ID #1041, Cash", text(slider, R.id.servicesList));
        // Advancing the main looper by 11 seconds moves the slider from the first upcoming order
        // to the second. That is why the click afterwards opens 1042 rather than 1041.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("Sara Khalil", text(slider, R.id.salonName));

        slider.getChildAt(0).performClick();
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(BookingDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1042", details.getStringExtra("order_id"));
    }

    @Test
    public void withoutUpcomingAppointmentsTheSliderIsHidden() throws Exception {
        // Reseeds the backend before logging in, keeping only orders whose bookingDay is negative,
        // so no upcoming order is left. Both the slider and its title must then be hidden.
        startBackend(seed -> {
            JsonArray past = new JsonArray();
            for (JsonElement order : seed.getAsJsonArray("orders")) {
                if (order.getAsJsonObject().get("bookingDay").getAsInt() < 0) {
                    past.add(order);
                }
            }
            seed.add("orders", past);
        });
        HomeActivity home = openHome();
        assertFalse(shown(home.findViewById(R.id.imageSlider)));
        assertFalse(shown(home.findViewById(R.id.upcoming_title)));
    }

    @Test
    public void theCardsOpenTheirScreensAndCallUsNeedsThePermission() throws Exception {
        HomeActivity home = openHome();
        assertEquals(MyBookingActivity.class.getName(), opened(home, R.id.searchCard));
        assertEquals(NotificationActivity.class.getName(), opened(home, R.id.notificationCard));
        assertEquals(ScheduleActivity.class.getName(), opened(home, R.id.open24HourCard));
        assertEquals(BlockOffActivity.class.getName(), opened(home, R.id.blockOffCard));
        // The call-us card dials the business's number only once the call permission is granted.
        assertTapDialsOnceCallIsGranted(home, R.id.callUs, "+15550100000");
    }

    @Test
    public void logOutClearsTheSessionAndOpensLogin() throws Exception {
        HomeActivity home = openHome();
        // Log out must start the login screen, reset the stored token to an empty string, clear
        // the logged-in flag and finish home.
        assertEquals(LoginActivity.class.getName(), opened(home, R.id.logOut));
        assertEquals("", SharedPreferenceUtil.getToken(app));
        assertFalse(LoginPreference.getLogInState(app));
        assertTrue(home.isFinishing());
    }
}
