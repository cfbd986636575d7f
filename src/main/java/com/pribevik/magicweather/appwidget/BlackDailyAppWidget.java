/*
 * Widget variant with a fixed black background. Once the base class has weather data, it hides the
 * spinner and the error panel, shows the content, and fills in the city, rounded temperature,
 * capitalized description, update time and icon.
 */
package com.pribevik.magicweather.appwidget;

import android.view.View;
import android.widget.RemoteViews;

import com.pribevik.magicweather.R;
import com.pribevik.magicweather.mvp.dao.weather.CurrentWeather;
import com.pribevik.magicweather.utils.DateTimeUtils;
import com.pribevik.magicweather.utils.StringUtils;
import com.pribevik.magicweather.utils.WeatherIconsMapper;
import com.pribevik.magicweather.utils.WeatherUtils;

public class BlackDailyAppWidget extends BaseDailyAppWidget {

    public BlackDailyAppWidget() {
        super();
    }

    @Override
    public void showWeather(CurrentWeather currentWeather, RemoteViews views) {
        views.setViewVisibility(R.id.pbLoading, View.GONE);
        views.setViewVisibility(R.id.rlAppwidgetLayout, View.VISIBLE);
        views.setViewVisibility(R.id.llPermissionError, View.INVISIBLE);

        views.setInt(R.id.rlAppwidgetLayout, "setBackgroundColor", context.getResources().getColor(R.color.widget_background_black));

        views.setTextViewText(R.id.tvCity, preferences.getCity());
        // Rounds to the nearest whole degree before formatting; for example, 21.6 becomes 22,
        // followed by the unit suffix chosen in the base class.
        String temp = WeatherUtils.getTemp((int) Math.round(currentWeather.main.temp), tempDegStr);
        views.setTextViewText(R.id.tvTemp, temp);
        // Only the first weather condition is used; the list must hold at least one entry, or
        // get(0) throws.
        views.setTextViewText(R.id.tvWeatherDescr, StringUtils.capitalizeFirstChar(currentWeather.weather.get(0).description));
        views.setTextViewText(R.id.tvUpdatedAt, DateTimeUtils.getDateForWidget());
        views.setImageViewResource(R.id.ivWeatherIcon, WeatherIconsMapper.getIconById(currentWeather.weather.get(0).id));
    }
}
