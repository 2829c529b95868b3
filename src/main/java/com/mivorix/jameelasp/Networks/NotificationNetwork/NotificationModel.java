/*
 * One notification: its message and createdAt, both kept as the backend's raw strings.
 */
package com.mivorix.jameelasp.Networks.NotificationNetwork;

public class NotificationModel {

    private String message;
    private String createdAt;

    public String getMessage() {
        return message;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
