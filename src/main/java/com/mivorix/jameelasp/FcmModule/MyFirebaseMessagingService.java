/*
 * Handles Firebase Cloud Messaging callbacks for the app. A rotated token goes straight to
 * FcmUtils.sendRegistrationToServer, and each message reaching onMessageReceived becomes one local
 * notification. sendNotifications picks the tap target, wraps it in a back stack and a
 * PendingIntent, creates the single channel on Android O and later, and checks the notification
 * permission. It then posts everything under the fixed id 0, so each new notification replaces the
 * one already shown.
 */
package com.mivorix.jameelasp.FcmModule;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;

import com.mivorix.jameelasp.Activity.BookingDetailsActivity;
import com.mivorix.jameelasp.Activity.HomeActivity;
import com.mivorix.jameelasp.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Firebase calls this when the token is created or rotated. The service itself serves as the
     * Context for reading the stored session token, business id and device id.
     */
    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        FcmUtils.sendRegistrationToServer(this, token);

    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // link_type picks the tap target. "booking" or "rating" (any letter case) opens booking
        // details with the "link" value as order id. Anything else, or none, opens home. A
        // data-only message has no notification part, so it shows without title and body.
        String linkType = remoteMessage.getData().get("link_type");
        String link = remoteMessage.getData().get("link");
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        sendNotifications(notification == null ? null : notification.getTitle(), notification == null ? null : notification.getBody(), "booking".equalsIgnoreCase(linkType) || "rating".equalsIgnoreCase(linkType), link);
    }

    /**
     * Creates the high-importance channel the builder refers to. Creating a channel whose id
     * already exists changes no user settings, so running this before every post is harmless.
     */
    private void setupChannels(NotificationManagerCompat notifManager, String CHANNEL_ID) {
        CharSequence adminChannelName = "MY_CHANNEL";
        String adminChannelDescription = "MY_DESC";

        NotificationChannel adminChannel = new NotificationChannel(CHANNEL_ID,
                adminChannelName, NotificationManager.IMPORTANCE_HIGH);

        adminChannel.setDescription(adminChannelDescription);
        adminChannel.enableLights(true);
        if (notifManager != null) {
            notifManager.createNotificationChannel(adminChannel);
        }

    }

    /**
     * orderId is used only when isFromReservation is true. Null title or body leave those fields
     * empty.
     */
    private void sendNotifications(String messageTitle, String messageBody, boolean isFromReservation, String orderId) {

        // One fixed channel id for every message, both for the builder and for setupChannels, so
        // the user manages a single channel.
        String CHANNEL_ID = "MY_CHANNEL";
        // The default notification sound set on the builder applies only below Android O. From O
        // on, the channel's own sound is used instead.
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        try {
            Intent intent;
            if (isFromReservation) {
                intent = new Intent(this, BookingDetailsActivity.class);
                // The order id may be null when the message carries no "link" value. The extra is
                // then present but null.
                intent.putExtra("fromNotification", true);
                intent.putExtra("order_id", orderId);
            } else {
                intent = new Intent(this, HomeActivity.class);
            }


            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            // Adds the target's manifest parent activities below it, so Back from booking details
            // or home goes to the parent instead of leaving the app.
            stackBuilder.addNextIntentWithParentStack(intent);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent per target activity
            // and replaces its extras. For example, a later booking message for order 42 updates
            // the order id to 42. FLAG_IMMUTABLE keeps the launching intent fixed, as recent
            // Android versions require this flag or its mutable counterpart.
            PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            NotificationCompat.Builder builder = new
                    NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(messageTitle)
                    .setContentText(messageBody)
                    .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                    .setAutoCancel(true)
                    .setSound(soundUri)
                    .setContentIntent(resultPendingIntent);

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);

            // NotificationChannel exists only from API 26, so older devices skip channel setup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                setupChannels(notificationManager, CHANNEL_ID);
            }
            // Without the permission the method returns silently, and no notification is shown.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {

                return;
            }

            // The fixed id 0 means only the latest message stays visible.
            notificationManager.notify(0, builder.build());
        } catch (Exception e) {
            // Any exception while building or posting is printed, and the message is dropped.
            System.out.println(e.getMessage());
        }
    }

    /**
     * Maps a link type to a tap target, matching case-sensitively. Unlike onMessageReceived, it
     * adds no "fromNotification" extra. A switch on a null linkType throws NullPointerException.
     */
    private Intent notificationClickRedirect(String linkType, String orderId) {
        Intent intent;
        switch (linkType){
            case "booking":
            case "rating": {
                // open booking details
                intent = new Intent(MyFirebaseMessagingService.this, BookingDetailsActivity.class);
                intent.putExtra("order_id", orderId);
            }
            break;
            default: {
                // open home
                intent = new Intent(MyFirebaseMessagingService.this, HomeActivity.class);
            }
            break;
        }
        return intent;
    }
}
