/*
 * Body for registering a device for push. It holds the device id and type, the fcmToken and the
 * business id. Fields left unset stay null and are dropped from the JSON by Gson.
 */
package com.mivorix.jameelasp.Networks.NotificationNetwork;

public class PushNotificationDataBody {

    private String deviceId;
    private String deviceType;
    private String fcmToken;
    private String businessId;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }
}
