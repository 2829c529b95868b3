package com.mivorix.jameelasp.Utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.text.DateFormatSymbols;
import java.util.Locale;

public class Utils {

    /**
     * The app shows its texts in English whatever the device's language.
     */
    public static void setLocale(Context context) {
        Locale locale = Locale.ENGLISH;
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Answers from the connectivity state alone, so it does no network work on the main thread.
     */
    public static boolean isConnectedToInternet(Context context) {
        return NetworkStatus.getConnectivityStatusBoolean(context);
    }

    /**
     * Two decimals, e.g. 5.0 gives "5.00".
     */
    public static String decoratePrice(double price) {
        return String.format(Locale.ENGLISH, "%.2f", price);
    }

    /**
     * Weekday ids follow java.util.Calendar: 1 is Sunday, 7 is Saturday.
     */
    public static String getDayName(int weekdayId) {
        return new DateFormatSymbols(Locale.ENGLISH).getWeekdays()[weekdayId];
    }
}
