package com.pribevik.magicweather.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.pribevik.magicweather.mvp.dao.weather.CurrentWeather;

import java.io.IOException;
import java.util.List;

public class LocationUtils {

    /**
     * The place name of the location, else the name the weather API gave.
     */
    public static String getCityByLocation(Context context, Location location, CurrentWeather currentWeather) {
        if (Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
                    return addresses.get(0).getLocality();
                }
            } catch (IOException e) {
                // no geocoder service: the API's name below
            }
        }
        return currentWeather.name;
    }
}
