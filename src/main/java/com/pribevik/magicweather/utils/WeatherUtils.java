package com.pribevik.magicweather.utils;

import android.content.Context;

import com.pribevik.magicweather.R;

public class WeatherUtils {

    /**
     * A whole temperature with its unit label, as "21°C".
     */
    public static String getTemp(int temp, String unitLabel) {
        return temp + unitLabel;
    }

    /**
     * The nearest of the eight compass points to a wind direction in degrees.
     */
    public static String getWindDirection(Context context, double degrees) {
        String[] directions = context.getResources().getStringArray(R.array.wind_directions);
        int index = (int) Math.round(((degrees % 360) + 360) % 360 / 45) % directions.length;
        return directions[index];
    }
}
