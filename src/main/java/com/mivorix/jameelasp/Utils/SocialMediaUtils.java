package com.mivorix.jameelasp.Utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class SocialMediaUtils {

    /**
     * Opens the page in a browser. Surrounding spaces are dropped and an address without a scheme
     * gets "https://".
     */
    public static void openURL(Context context, String url) {
        String address = url.trim();
        if (!address.contains("://")) {
            address = "https://" + address;
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
    }
}
