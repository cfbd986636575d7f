/*
 * Chooses a drawable from the hundreds digit of an API condition id, with 800 set apart as clear
 * sky.
 */
package com.pribevik.magicweather.utils;

import com.pribevik.magicweather.R;

/**
 * Maps the weather API's condition ids to an icon for their group.
 */
public class WeatherIconsMapper {

    public static int getIconById(int id) {
        // Integer division gives the group. 501 gives 5, rain; 800 gives clear; 803 gives 8,
        // clouds; a group not listed, such as 9, also falls back to clouds.
        switch (id / 100) {
            case 2:
                return R.drawable.ic_weather_thunderstorm;
            case 3:
                return R.drawable.ic_weather_drizzle;
            case 5:
                return R.drawable.ic_weather_rain;
            case 6:
                return R.drawable.ic_weather_snow;
            case 7:
                return R.drawable.ic_weather_atmosphere;
            case 8:
                return id == 800 ? R.drawable.ic_weather_clear : R.drawable.ic_weather_clouds;
            default:
                return R.drawable.ic_weather_clouds;
        }
    }
}
