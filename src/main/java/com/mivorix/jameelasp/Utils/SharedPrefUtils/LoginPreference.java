/*
 * Keeps the logged-in flag in the shared preferences file under logged_in. A flag never written
 * reads as false, so a new install starts logged out.
 */
package com.mivorix.jameelasp.Utils.SharedPrefUtils;

import android.content.Context;

public class LoginPreference {

    private static final String LOGGED_IN = "logged_in";

    public static boolean getLogInState(Context context) {
        return SharedPreferenceUtil.preferences(context).getBoolean(LOGGED_IN, false);
    }

    public static void setLoginState(Context context, boolean loggedIn) {
        SharedPreferenceUtil.preferences(context).edit().putBoolean(LOGGED_IN, loggedIn).apply();
    }
}
