/*
 * Opens WeeklyWeatherDetailsActivity with one parcelled ForecastWeather day and checks how its
 * fields are formatted. The title comes from dt, pressure is converted to mmHg and humidity shown
 * as a percentage. Day and maximum temperatures are rounded to whole °C, and an empty description
 * stays empty.
 */
package com.pribevik.magicweather.ui.activities;

import android.content.Intent;
import android.view.View;

import com.pribevik.magicweather.R;
import com.pribevik.magicweather.mvp.dao.weather.ForecastWeather;
import com.pribevik.magicweather.mvp.dao.weather.Temp;
import com.pribevik.magicweather.mvp.dao.weather.Weather;
import com.pribevik.magicweather.ui.fragments.WeatherDetailsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static com.pribevik.magicweather.AppRule.app;
import static com.pribevik.magicweather.AppRule.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WeeklyWeatherDetailsActivityTest {

    @Test
    public void titleIsTheDayAndDateOfDtAndPressureIsInMmHg() {
        ForecastWeather day = new ForecastWeather();
        day.dt = 1767268800L; // 2026-01-01 12:00 UTC, a Thursday in every time zone within 11 hours of UTC
        // 1013 hPa × 0.750062 ≈ 759.8 mmHg, shown rounded as 760.
        day.pressure = 1013;
        day.humidity = 81;
        day.temp = new Temp();
        // The half values pin the rounding direction: -0.5 must give 0 and 21.5 must give 22, so
        // halves round up rather than away from zero.
        day.temp.day = -0.5;
        day.temp.max = 21.5;
        Weather weather = new Weather();
        weather.id = 601;
        weather.description = "";
        day.weather = Collections.singletonList(weather);

        Intent intent = new Intent(app(), WeeklyWeatherDetailsActivity.class)
                .putExtra(WeatherDetailsFragment.EXTRA_WEATHER, Parcels.wrap(day));
        WeeklyWeatherDetailsActivity activity = Robolectric.buildActivity(WeeklyWeatherDetailsActivity.class, intent).setup().get();
        // The decor view contains the fragment's views, so text() finds them by id.
        View root = activity.getWindow().getDecorView();
        assertEquals("Thursday, January 1", activity.getTitle().toString());
        assertEquals("760 mmHg", text(root, R.id.tvPressure));
        assertEquals("81%", text(root, R.id.tvHumidity));
        assertEquals("0°C", text(root, R.id.tvDailyTemp));
        assertEquals("22°C", text(root, R.id.tvMaxTemp));
        assertEquals("", text(root, R.id.tvWeatherDescr));
    }
}
