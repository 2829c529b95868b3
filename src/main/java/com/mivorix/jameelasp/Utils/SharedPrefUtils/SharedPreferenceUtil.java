/*
 * Holds the token, name, business id and an update flag as keys in one private preferences file
 * named jameela_sp. LoginPreference and NotificationPref reach the same file through preferences,
 * so key names across the three classes must stay distinct.
 */
package com.mivorix.jameelasp.Utils.SharedPrefUtils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values, all in one preferences file.
 */
public class SharedPreferenceUtil {

    private static final String TOKEN = "token";
    private static final String NAME = "name";
    private static final String BUSINESS_ID = "business_id";
    private static final String UPDATE = "update";

    /**
     * Renaming the file here would leave every previously stored value unread, since all the
     * helpers look only in this one.
     */
    static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("jameela_sp", Context.MODE_PRIVATE);
    }

    public static void setUpdate(Context context, boolean update) {
        preferences(context).edit().putBoolean(UPDATE, update).apply();
    }

    public static void saveToken(Context context, String token) {
        preferences(context).edit().putString(TOKEN, token).apply();
    }

    /**
     * Returns the empty string, not null, when no token was saved or after clearToken.
     */
    public static String getToken(Context context) {
        return preferences(context).getString(TOKEN, "");
    }

    public static void clearToken(Context context) {
        preferences(context).edit().remove(TOKEN).apply();
    }

    public static void saveName(Context context, String name) {
        preferences(context).edit().putString(NAME, name).apply();
    }

    public static void saveBusinessId(Context context, String businessId) {
        preferences(context).edit().putString(BUSINESS_ID, businessId).apply();
    }

    public static String getBusinessId(Context context) {
        return preferences(context).getString(BUSINESS_ID, "");
    }
}
