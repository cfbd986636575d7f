package com.pribevik.magicweather.utils;

import android.content.Context;
import android.text.format.DateUtils;

import org.joda.time.DateTime;

import java.util.concurrent.TimeUnit;

/**
 * Dates and times as the screens show them; the weather API's dt is seconds since 1970.
 */
public class DateTimeUtils {

    private static final String TIME_FORMAT = "HH:mm";

    /**
     * Now, as the last-updated text: "HH:mm, day month".
     */
    public static String getDateForWidget() {
        return DateTime.now().toString("HH:mm, d MMM");
    }

    public static String getDay(Context context, long dt) {
        return DateUtils.formatDateTime(context, TimeUnit.SECONDS.toMillis(dt), DateUtils.FORMAT_SHOW_WEEKDAY);
    }

    public static String getFormattedDateForForcast(Context context, long dt) {
        return DateUtils.formatDateTime(context, TimeUnit.SECONDS.toMillis(dt),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR);
    }

    /**
     * Now, as "HH:mm".
     */
    public static String getCurrentTime(Context context) {
        return DateTime.now().toString(TIME_FORMAT);
    }

    public static int getCurrentHour(String time) {
        return Integer.parseInt(time.split(":")[0].trim());
    }

    public static int getCurrentMinute(String time) {
        return Integer.parseInt(time.split(":")[1].trim());
    }
}
