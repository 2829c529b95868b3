/*
 * Registers this device's push token with the backend. initNotificationParameters stores the
 * platform ANDROID_ID in NotificationPref if no device id is stored yet, then asks Firebase
 * Messaging for the current token and hands it to sendRegistrationToServer. That method posts the
 * stored device id, the fixed type "android", the token and the stored business id. Because the
 * device id is read from NotificationPref when the body is built, storing it must come before the
 * token request, which is the order initNotificationParameters keeps.
 */
package com.mivorix.jameelasp.FcmModule;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.mivorix.jameelasp.Networks.ApiClient;
import com.mivorix.jameelasp.Networks.NotificationNetwork.NotificationInterface;
import com.mivorix.jameelasp.Networks.NotificationNetwork.PushNotificationDataBody;
import com.mivorix.jameelasp.Networks.NotificationNetwork.PushNotificationResponse;
import com.mivorix.jameelasp.Utils.SharedPrefUtils.NotificationPref;
import com.mivorix.jameelasp.Utils.SharedPrefUtils.SharedPreferenceUtil;
import com.google.firebase.messaging.FirebaseMessaging;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FcmUtils {
    /**
     * Builds the registration body from stored preferences plus the given token and sends it
     * asynchronously. Nothing is returned, and the caller learns nothing of the outcome.
     */
    public static void sendRegistrationToServer(Context context, String token) {
        PushNotificationDataBody pushNotificationDataBody = new PushNotificationDataBody();
        String sessionToken = SharedPreferenceUtil.getToken(context);
        String businessId = SharedPreferenceUtil.getBusinessId(context);

        // Use the authorized client when a session token is stored
        NotificationInterface notificationInterface = !TextUtils.isEmpty(sessionToken) ? ApiClient.getAuthorizedClient(sessionToken).create(NotificationInterface.class) : ApiClient.getClient().create(NotificationInterface.class);


        // The value comes from NotificationPref, where initNotificationParameters stores the
        // ANDROID_ID before it requests a token.
        pushNotificationDataBody.setDeviceId(NotificationPref.getDeviceId(context));
        pushNotificationDataBody.setDeviceType("android");
        pushNotificationDataBody.setFcmToken(token);
        pushNotificationDataBody.setBusinessId(businessId);

        Call<PushNotificationResponse> call = notificationInterface.sendNotificationData(pushNotificationDataBody);
        // enqueue returns at once and runs the request in the background. On Android, Retrofit
        // delivers the callbacks later on the main thread.
        call.enqueue(new Callback<PushNotificationResponse>() {
            @Override
            public void onResponse(Call<PushNotificationResponse> call, Response<PushNotificationResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    boolean status = response.body().getStatus();

                }
            }

            @Override
            public void onFailure(Call<PushNotificationResponse> call, Throwable t) {
                // A failed send is only printed and is not retried, so the token reaches the
                // server again only on the next call, from initNotificationParameters or
                // onNewToken.
                System.out.println(t.getMessage());
            }
        });
    }

    public static void initNotificationParameters(Context context) {
        // The device id is stored once, and later launches reuse the stored value.
        if (NotificationPref.getDeviceId(context).isEmpty()) {
            String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            NotificationPref.setDeviceId(context, deviceId);
        }


        // getToken is asynchronous, so the registration happens inside the listener after this
        // method has returned.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(
                task -> {
                    // If fetching the token fails, nothing is sent. Registration waits for a later
                    // launch or a token refresh.
                    if (task.isSuccessful()) {
                        if (task.getResult() != null) {
                            String firebaseToken = task.getResult();

                            // Only the arrival of a token is logged, never the token itself.
                            Log.e("FCM TOKEN", "initNotificationParameters: token received");

                            sendRegistrationToServer(context, firebaseToken);
                        }
                    } else {
                        return;
                    }


                }
        );


    }
}
