/*
 * Reply to GET notifications; notifications is null rather than empty when the key is missing.
 */
package com.mivorix.jameelasp.Networks.NotificationNetwork;

import java.util.List;

public class NotificationResponse {

    private boolean status;
    private List<NotificationModel> notifications;

    public boolean getStatus() {
        return status;
    }

    public List<NotificationModel> getNotifications() {
        return notifications;
    }
}
