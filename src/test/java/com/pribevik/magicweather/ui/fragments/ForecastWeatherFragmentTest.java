package com.pribevik.magicweather.ui.fragments;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pribevik.magicweather.R;
import com.pribevik.magicweather.mvp.dao.weather.ForecastWeather;
import com.pribevik.magicweather.ui.activities.MainPaigerActivity;
import com.pribevik.magicweather.ui.activities.WeeklyWeatherDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.TextStyle;
import java.util.Locale;

import static com.pribevik.magicweather.AppRule.app;
import static com.pribevik.magicweather.AppRule.grantLocation;
import static com.pribevik.magicweather.AppRule.text;
import static com.pribevik.magicweather.AppRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForecastWeatherFragmentTest {

    private MainPaigerActivity activity;

    private RecyclerView startForecast() {
        activity = Robolectric.setupActivity(MainPaigerActivity.class);
        waitFor(() -> activity.getSupportFragmentManager().getFragments().size() == 2);
        RecyclerView list = activity.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.lvWeather);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 2);
        return list;
    }

    @Test
    public void listsSixteenDaysFromToday() {
        grantLocation(51.507, 0.0);
        RecyclerView list = startForecast();
        assertEquals(16, list.getAdapter().getItemCount());
        View third = list.getChildAt(2);
        LocalDate day = LocalDate.now(ZoneOffset.UTC).plusDays(2); // "today" at longitude 0
        assertEquals(day.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US), text(third, R.id.tvDay));
        assertTrue(text(third, R.id.tvDate).contains(String.valueOf(day.getDayOfMonth())));
        assertTrue(text(third, R.id.tvTemp), text(third, R.id.tvTemp).matches("-?\\d+°C"));
    }

    @Test
    public void tappingARowOpensThatDaysDetailsInTheChosenUnit() {
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("pref_temp", "F").commit();
        grantLocation(45.815, 15.982);
        RecyclerView list = startForecast();
        View third = list.getChildAt(2);
        assertTrue(text(third, R.id.tvTemp).endsWith("°F"));

        // the tap reaches the fragment once it has subscribed to the adapter's clicks
        waitFor(() -> third.performClick() && shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WeeklyWeatherDetailsActivity.class.getName(), intent.getComponent().getClassName());
        ForecastWeather day = Parcels.unwrap(intent.getParcelableExtra(WeatherDetailsFragment.EXTRA_WEATHER));

        WeeklyWeatherDetailsActivity details = Robolectric.buildActivity(WeeklyWeatherDetailsActivity.class, intent).setup().get();
        View root = details.getWindow().getDecorView();
        assertEquals(text(third, R.id.tvDay) + ", " + text(third, R.id.tvDate), details.getTitle().toString());
        assertEquals("Zagreb", text(root, R.id.tvCity));
        assertEquals(text(third, R.id.tvTemp), text(root, R.id.tvDailyTemp));
        assertEquals(Math.round(day.temp.morn) + "°F", text(root, R.id.tvMornTemp));
        assertEquals(Math.round(day.temp.eve) + "°F", text(root, R.id.tvEveTemp));
        assertEquals(Math.round(day.temp.night) + "°F", text(root, R.id.tvNightlyTemp));
        assertEquals(Math.round(day.temp.min) + "°F", text(root, R.id.tvMinTemp));
        assertEquals(Math.round(day.temp.max) + "°F", text(root, R.id.tvMaxTemp));
        assertEquals(day.humidity + "%", text(root, R.id.tvHumidity));
        assertEquals(text(third, R.id.tvWeatherDescr), text(root, R.id.tvWeatherDescr));
    }
}
