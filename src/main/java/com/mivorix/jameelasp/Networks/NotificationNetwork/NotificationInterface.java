package com.mivorix.jameelasp.Networks.NotificationNetwork;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface NotificationInterface {

    @GET("notifications")
    Call<NotificationResponse> getListOfNotifications();

    /**
     * Registers the device for push; the backend takes it without a token too.
     */
    @POST("devices")
    Call<PushNotificationResponse> sendNotificationData(@Body PushNotificationDataBody body);
}
