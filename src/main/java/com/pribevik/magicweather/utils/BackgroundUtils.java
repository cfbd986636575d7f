/*
 * Picks colour resources for backgrounds; the background choice depends only on the device's
 * current local hour.
 */
package com.pribevik.magicweather.utils;

import android.view.View;

import com.pribevik.magicweather.R;

import org.joda.time.DateTime;

/**
 * Screen and widget colours by the hour of the day.
 */
public class BackgroundUtils {

    public static void setBackground(View view) {
        view.setBackgroundResource(getWidgetBackgroundByTime());
    }

    public static int getSwipeToRefreshColor() {
        return R.color.colorAccent;
    }

    /**
     * Morning 5-11, day 12-17, evening 18-21, night 22-4.
     */
    public static int getWidgetBackgroundByTime() {
        // DateTime.now() uses the default time zone, so the hour is local. For example, 11 gives
        // morning, 12 gives day, 21 gives evening, and both 22 and 3 give night.
        int hour = DateTime.now().getHourOfDay();
        if (hour >= 5 && hour < 12) {
            return R.color.background_morning;
        } else if (hour >= 12 && hour < 18) {
            return R.color.background_day;
        } else if (hour >= 18 && hour < 22) {
            return R.color.background_evening;
        }
        return R.color.background_night;
    }
}
