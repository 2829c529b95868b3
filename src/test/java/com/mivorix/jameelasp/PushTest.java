/*
 * Drives the Firebase messaging service directly through Robolectric. A new token is registered
 * with the backend together with the device id, the platform and the business. An incoming message
 * posts a notification whose tap target depends on link_type. notified grants the notification
 * permission, delivers a message with link 1041, checks the posted notification and returns the
 * intent its tap opens. A message without link_type or without a title and body still posts.
 */
package com.mivorix.jameelasp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.mivorix.jameelasp.Activity.BookingDetailsActivity;
import com.mivorix.jameelasp.Activity.HomeActivity;
import com.mivorix.jameelasp.FcmModule.MyFirebaseMessagingService;
import com.mivorix.jameelasp.Utils.SharedPrefUtils.NotificationPref;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.Map;

public class PushTest extends AppTestCase {

    @Test
    public void aNewTokenIsStoredByTheBackendWithTheDeviceAndBusiness() throws Exception {
        logIn();
        // The device id is set by hand so the registered record can be matched; business 17 comes
        // from the logged-in session.
        NotificationPref.setDeviceId(app, "a1b2c3d4e5f60718");
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("push-token-1");
        waitUntil(() -> backend.devices().size() == 1);
        JsonObject device = backend.devices().get(0).getAsJsonObject();
        assertEquals("a1b2c3d4e5f60718", device.get("deviceId").getAsString());
        assertEquals("android", device.get("deviceType").getAsString());
        assertEquals("push-token-1", device.get("fcmToken").getAsString());
        assertEquals("17", device.get("businessId").getAsString());
    }

    private Intent notified(String linkType) {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage(Map.of("link_type", linkType, "link", "1041"), "New booking", "Mariam Saleh booked for Friday"));
        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        // Exactly one notification must be posted for the message.
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("New booking", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Mariam Saleh booked for Friday", notification.extras.getString(Notification.EXTRA_TEXT));
        // A device refuses, unlike Robolectric, a notification without a small icon (Android 8+) and,
        // for targets 31+, a pending intent that names no mutability.
        assertNotNull(notification.getSmallIcon());
        assertNotEquals(0, shadowOf(notification.contentIntent).getFlags() & (PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_MUTABLE));
        return opens(notification);
    }

    /**
     * A pending intent can hold a stack of intents, and the last one is the screen that actually
     * opens, so that is the one returned.
     */
    private static Intent opens(Notification notification) {
        Intent[] opens = shadowOf(notification.contentIntent).getSavedIntents();
        return opens[opens.length - 1];
    }

    @Test
    public void aBookingMessageNotifiesAndOpensThatBooking() {
        Intent opens = notified("Booking");
        assertEquals(BookingDetailsActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("1041", opens.getStringExtra("order_id"));
    }

    @Test
    public void anyOtherMessageOpensHome() {
        // Any link_type other than Booking, here "promotion", opens home.
        assertEquals(HomeActivity.class.getName(), notified("promotion").getComponent().getClassName());
    }

    @Test
    public void messagesWithoutLinkTypeOrNotificationPartNotifyUnderOneChannel() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // An empty data map falls back to home.
        service.onMessageReceived(new RemoteMessage(Map.of(), "Welcome", "Your salon is live"));
        assertEquals(HomeActivity.class.getName(), opens(shadowOf(manager).getNotification(0)).getComponent().getClassName());
        // This message has data but no title or body. It is read back through id 0 like the first
        // one, so it replaces that notification, and its intent carries order_id 1042.
        service.onMessageReceived(new RemoteMessage(Map.of("link_type", "rating", "link", "1042")));
        assertEquals("1042", opens(shadowOf(manager).getNotification(0)).getStringExtra("order_id"));
        // Both messages were posted under a single notification channel.
        assertEquals(1, manager.getNotificationChannels().size());
    }
}
