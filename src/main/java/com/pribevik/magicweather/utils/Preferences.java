/*
 * Reads and writes app settings and the saved place in the default SharedPreferences, through one
 * shared instance. getInstance builds that instance from the application context. Each getter
 * reads storage anew, so values the settings screen writes show up on the next call. Coordinates
 * are stored as strings and parsed back, and the notification time is an "HH:mm" string split into
 * numbers by DateTimeUtils.
 */
package com.pribevik.magicweather.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.pribevik.magicweather.R;

/**
 * The app's settings and saved location, over the default SharedPreferences that the settings
 * screen writes.
 */
public class Preferences {

    private static final String KEY_CITY = "city";
    private static final String KEY_LAT = "lat";
    private static final String KEY_LON = "lon";

    private static Preferences instance;

    private final Context context;
    private final SharedPreferences sharedPreferences;

    private Preferences(Context context) {
        this.context = context;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * One instance per application context.
     */
    public static synchronized Preferences getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // Built from the application context, so the instance never holds an Activity; a different
        // application context replaces it.
        if (instance == null || instance.context != appContext) {
            instance = new Preferences(appContext);
        }
        return instance;
    }

    /**
     * "C" unless the user picked "F".
     */
    public String getTempratureMetric() {
        return sharedPreferences.getString(context.getString(R.string.pref_temp_key), "C");
    }

    public String getCity() {
        return sharedPreferences.getString(KEY_CITY, "");
    }

    public void setCity(String city) {
        sharedPreferences.edit().putString(KEY_CITY, city).apply();
    }

    public void setLatLon(double lat, double lon) {
        // Both coordinates go in one edit, which is why hasLatLon tests only the latitude key.
        // apply() writes in the background and returns at once.
        sharedPreferences.edit()
                .putString(KEY_LAT, String.valueOf(lat))
                .putString(KEY_LON, String.valueOf(lon))
                .apply();
    }

    public boolean hasLatLon() {
        return sharedPreferences.contains(KEY_LAT);
    }

    public double getLat() {
        // Gives 0 when nothing is saved; NotificationJob checks hasLatLon first to tell that apart
        // from a real 0.
        return Double.parseDouble(sharedPreferences.getString(KEY_LAT, "0"));
    }

    public double getLon() {
        return Double.parseDouble(sharedPreferences.getString(KEY_LON, "0"));
    }

    public boolean isNotificate() {
        return sharedPreferences.getBoolean(context.getString(R.string.notification_available_key), false);
    }

    /**
     * "HH:mm"
     */
    public String getNotificationTime() {
        return sharedPreferences.getString(context.getString(R.string.notification_time_key),
                context.getString(R.string.notification_time_default));
    }

    /**
     * {hour, minute}
     */
    public int[] getNotificationTimeAsArray() {
        String time = getNotificationTime();
        // "07:30" gives {7, 30}; a value without a colon makes the minute lookup throw.
        return new int[]{DateTimeUtils.getCurrentHour(time), DateTimeUtils.getCurrentMinute(time)};
    }
}
