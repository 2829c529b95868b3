/*
 * Reply to the devices POST; status reads false when absent.
 */
package com.mivorix.jameelasp.Networks.NotificationNetwork;

public class PushNotificationResponse {

    private boolean status;

    public boolean getStatus() {
        return status;
    }
}
