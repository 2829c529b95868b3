/*
 * Keeps the device id in the shared preferences file under the key device_id.
 */
package com.mivorix.jameelasp.Utils.SharedPrefUtils;

import android.content.Context;

public class NotificationPref {

    private static final String DEVICE_ID = "device_id";

    /**
     * "" when no device id is stored yet.
     */
    public static String getDeviceId(Context context) {
        return SharedPreferenceUtil.preferences(context).getString(DEVICE_ID, "");
    }

    public static void setDeviceId(Context context, String deviceId) {
        // apply changes the in-memory value at once and writes to disk in the background.
        SharedPreferenceUtil.preferences(context).edit().putString(DEVICE_ID, deviceId).apply();
    }
}
