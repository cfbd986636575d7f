/*
 * Widget variant whose background color comes from BackgroundUtils.getWidgetBackgroundByTime.
 * Otherwise it fills the same fields as the black variant from the current weather response: city
 * from preferences, rounded temperature, description, update time and icon.
 */
package com.pribevik.magicweather.appwidget;

import android.view.View;
import android.widget.RemoteViews;

import com.pribevik.magicweather.R;
import com.pribevik.magicweather.mvp.dao.weather.CurrentWeather;
import com.pribevik.magicweather.utils.BackgroundUtils;
import com.pribevik.magicweather.utils.DateTimeUtils;
import com.pribevik.magicweather.utils.StringUtils;
import com.pribevik.magicweather.utils.WeatherIconsMapper;
import com.pribevik.magicweather.utils.WeatherUtils;

public class ColorDailyAppWidget extends BaseDailyAppWidget {

    public ColorDailyAppWidget() {
        super();
    }

    @Override
    public void showWeather(CurrentWeather currentWeather, RemoteViews views) {
        views.setViewVisibility(R.id.pbLoading, View.GONE);
        views.setViewVisibility(R.id.rlAppwidgetLayout, View.VISIBLE);
        views.setViewVisibility(R.id.llPermissionError, View.INVISIBLE);

        // The color is resolved on each refresh, so the background changes only when the widget
        // updates.
        views.setInt(R.id.rlAppwidgetLayout, "setBackgroundColor", context.getResources().getColor(BackgroundUtils.getWidgetBackgroundByTime()));
        views.setTextViewText(R.id.tvCity, preferences.getCity());
        String temp = WeatherUtils.getTemp((int) Math.round(currentWeather.main.temp), tempDegStr);
        views.setTextViewText(R.id.tvTemp, temp);
        views.setTextViewText(R.id.tvWeatherDescr, StringUtils.capitalizeFirstChar(currentWeather.weather.get(0).description));
        views.setTextViewText(R.id.tvUpdatedAt, DateTimeUtils.getDateForWidget());
        // The icon resource comes from the condition id of the first weather entry, which must
        // exist.
        views.setImageViewResource(R.id.ivWeatherIcon, WeatherIconsMapper.getIconById(currentWeather.weather.get(0).id));
    }
}
