package com.pribevik.magicweather.utils;

import android.preference.PreferenceManager;

import com.pribevik.magicweather.R;
import com.pribevik.magicweather.app.TheApp;
import com.pribevik.magicweather.mvp.dao.weather.CurrentWeather;
import com.pribevik.magicweather.mvp.dao.weather.Main;
import com.pribevik.magicweather.mvp.presenters.CurrentWeatherPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.pribevik.magicweather.AppRule.app;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class WeatherRulesTest {

    @Test
    public void temperaturesRoundHalfUpAndCarryTheUnitLabel() {
        CurrentWeatherPresenter presenter = TheApp.getCurrentWeatherComponent().presenter();
        CurrentWeather weather = new CurrentWeather();
        weather.main = new Main();
        double[] temps = {21.5, 21.49, -0.5, -2.6};
        String[] shown = {"22°C", "21°C", "0°C", "-3°C"};
        for (int i = 0; i < temps.length; i++) {
            weather.main.temp = temps[i];
            assertEquals(shown[i], presenter.getTemp(weather));
        }
    }

    @Test
    public void iconsFollowTheConditionGroups() {
        int[][] idToIcon = {{211, R.drawable.ic_weather_thunderstorm}, {311, R.drawable.ic_weather_drizzle},
                {502, R.drawable.ic_weather_rain}, {600, R.drawable.ic_weather_snow}, {741, R.drawable.ic_weather_atmosphere},
                {800, R.drawable.ic_weather_clear}, {801, R.drawable.ic_weather_clouds}, {804, R.drawable.ic_weather_clouds}};
        for (int[] pair : idToIcon) {
            assertEquals("id " + pair[0], pair[1], WeatherIconsMapper.getIconById(pair[0]));
        }
    }

    @Test
    public void capitalisingLeavesEmptyTextAlone() {
        assertEquals("", StringUtils.capitalizeFirstChar(""));
        assertNull(StringUtils.capitalizeFirstChar(null));
        assertEquals("A", StringUtils.capitalizeFirstChar("a"));
        assertEquals("Light rain", StringUtils.capitalizeFirstChar("light rain"));
    }

    @Test
    public void unitIsCUntilFIsChosenAndTheNotificationTimeSplitsIntoHourAndMinute() {
        Preferences preferences = Preferences.getInstance(app());
        assertEquals("C", preferences.getTempratureMetric());
        assertArrayEquals(new int[]{8, 0}, preferences.getNotificationTimeAsArray());
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putString("pref_temp", "F").putString("pref_notification_time", "07:05").commit();
        assertEquals("F", preferences.getTempratureMetric());
        assertArrayEquals(new int[]{7, 5}, preferences.getNotificationTimeAsArray());
    }

    @Test
    public void aLocationFailureWithNoViewAttachedIsNotReported() {
        // no permission: the location lookup fails
        TheApp.getCurrentWeatherComponent().presenter().loadCurrentWeather(false);
        TheApp.getForecastWeatherComponent().presenter().loadForecastWeather(false);
    }
}
