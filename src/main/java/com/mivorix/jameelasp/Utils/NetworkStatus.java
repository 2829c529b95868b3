/*
 * Tells whether a connected network is active, judged from ConnectivityManager alone without
 * sending any traffic.
 */
package com.mivorix.jameelasp.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkStatus {

    /**
     * Whether the device has an active network that is connected.
     */
    public static boolean getConnectivityStatusBoolean(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager and a missing active network both give false instead of throwing.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
