/*
 * Robolectric tests that log in, open the notification list or the weekly opening-hours screen,
 * wait for it to load and then check its rows. The schedule tests change a row through its switch
 * or time picker and reopen the screen to see what was stored. They also check that scrolling rows
 * away and back stores nothing, and that a failed update shows "Schedule Not Updated".
 */
package com.mivorix.jameelasp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Switch;

import com.google.gson.JsonArray;
import com.mivorix.jameelasp.Activity.NotificationActivity;
import com.mivorix.jameelasp.Activity.ScheduleActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ScheduleAndNotificationsTest extends AppTestCase {

    @Test
    public void notificationsListTheBackendsMessages() throws Exception {
        logIn();
        NotificationActivity screen = start(NotificationActivity.class);
        // Rows are only read once the skeleton placeholder has gone, so the list has been filled
        // by then.
        waitUntil(() -> !shown(screen.findViewById(R.id.llSkeleton)));
        assertEquals("Notifications", text(screen, R.id.textHeader));
        assertEquals(2, rows(screen, R.id.listNotification));
        View first = row(screen, R.id.listNotification, 0);
        assertEquals("New booking #1041 from Mariam Saleh", text(first, R.id.notification_body));
        assertEquals("2026-12-15 18:20", text(first, R.id.notification_time));
        assertFalse(shown(screen.findViewById(R.id.llNoData)));
    }

    @Test
    public void withoutNotificationsTheEmptyViewShows() throws Exception {
        // Called before logIn, so the screen loads from a backend seeded with an empty
        // notifications array and must show llNoData instead of the list.
        startBackend(seed -> seed.add("notifications", new JsonArray()));
        logIn();
        NotificationActivity screen = start(NotificationActivity.class);
        waitUntil(() -> shown(screen.findViewById(R.id.llNoData)));
        assertFalse(shown(screen.findViewById(R.id.listNotification)));
    }

    /**
     * Each call opens a new screen and waits for its recycler, so a later call rereads what the
     * backend stored rather than what an earlier screen still holds.
     */
    private ScheduleActivity schedule() {
        ScheduleActivity screen = start(ScheduleActivity.class);
        waitUntil(() -> shown(screen.findViewById(R.id.scheduleRecycler)));
        return screen;
    }

    @Test
    public void openingHoursShowAWeekdayARowAndStoreEachChange() throws Exception {
        logIn();
        ScheduleActivity screen = schedule();
        // One row per weekday, with Sunday at position 0.
        assertEquals(7, rows(screen, R.id.scheduleRecycler));
        View sunday = row(screen, R.id.scheduleRecycler, 0);
        assertEquals("Sunday", text(sunday, R.id.dayName));
        assertEquals("10:00", text(sunday, R.id.startTime));
        assertEquals("18:00", text(sunday, R.id.endTime));
        Switch open = sunday.findViewById(R.id.scheduleSwitch);
        assertFalse(open.isChecked());
        assertTrue(((Switch) row(screen, R.id.scheduleRecycler, 1).findViewById(R.id.scheduleSwitch)).isChecked());

        open.performClick();
        waitUntil(() -> "Schedule Updated".equals(toast()));
        sunday.findViewById(R.id.endTime).performClick();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(19, 5);
        // The picked time 19:05 is expected back as "19:5", because the minutes are not
        // zero-padded.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("19:5", text(sunday, R.id.endTime));

        // The screen is reopened on every poll until Sunday comes back both open and ending at
        // 19:5, which shows that both changes were stored.
        waitUntil(() -> {
            View stored = row(schedule(), R.id.scheduleRecycler, 0);
            return "19:5".equals(text(stored, R.id.endTime)) && ((Switch) stored.findViewById(R.id.scheduleSwitch)).isChecked();
        });
    }

    /**
     * On a 320x240dp screen only a few rows fit, so positions 0..6 and then 6..0 (13 - position
     * for 7..13) scroll rows off and rebind them; rebinding must not count as a user change.
     */
    @Test
    @Config(qualifiers = "w320dp-h240dp")
    public void scrollingRowsOutAndBackStoresNothing() throws Exception {
        logIn();
        ScheduleActivity screen = schedule();
        for (int position = 0; position < 14; position++) {
            row(screen, R.id.scheduleRecycler, position < 7 ? position : 13 - position);
        }
        View sunday = row(schedule(), R.id.scheduleRecycler, 0);
        // No toast means no update was sent during the scrolling.
        assertNull(toast());
        assertEquals("10:00", text(sunday, R.id.startTime));
        assertFalse(((Switch) sunday.findViewById(R.id.scheduleSwitch)).isChecked());
    }

    @Test
    public void aChangeTheBackendDoesNotStoreSaysSo() throws Exception {
        logIn();
        Switch open = row(schedule(), R.id.scheduleRecycler, 0).findViewById(R.id.scheduleSwitch);
        // The screen was loaded under the earlier login, and the update then goes to the backend
        // started here without a new logIn; the test expects it to fail.
        startBackend(seed -> { });
        open.performClick();
        waitUntil(() -> "Schedule Not Updated".equals(toast()));
        // Clearing the recorded toast makes the next wait depend on a new toast, not the one from
        // the first failure.
        ShadowToast.reset();
        // With the backend stopped the request cannot connect, and the same message is expected as
        // for the refused update.
        backend.stop();
        open.performClick();
        waitUntil(() -> "Schedule Not Updated".equals(toast()));
    }
}
