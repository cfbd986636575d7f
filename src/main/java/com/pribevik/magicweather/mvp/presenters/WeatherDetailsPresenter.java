/*
 * Formats one day of a forecast for the details screen. The constructor reads the temperature-unit
 * preference once and caches the matching degree suffix, so a later unit change only affects
 * presenters built afterwards. showForecastWeather stores the forecast and passes it to the
 * attached view, which then calls the getters. Every getter reads the stored forecast, so the
 * getters must run only after showForecastWeather has succeeded; before that, forecastWeather is
 * null.
 */
package com.pribevik.magicweather.mvp.presenters;

import android.content.Context;

import com.pribevik.magicweather.R;
import com.pribevik.magicweather.mvp.dao.weather.ForecastWeather;
import com.pribevik.magicweather.mvp.views.WeatherDetailsView;
import com.pribevik.magicweather.utils.DateTimeUtils;
import com.pribevik.magicweather.utils.Preferences;
import com.pribevik.magicweather.utils.StringUtils;
import com.pribevik.magicweather.utils.WeatherIconsMapper;
import com.pribevik.magicweather.utils.WeatherUtils;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import javax.inject.Inject;

public class WeatherDetailsPresenter extends MvpBasePresenter<WeatherDetailsView> {

    /**
     * Set only while a view is attached; stays null if showForecastWeather was called with no
     * view.
     */
    private ForecastWeather forecastWeather;

    Context context;
    Preferences preferences;

    private String tempDegStr;
    private String pressureStr;
    private String humidityStr;
    private String pressureValStr;
    private String lastUpdStr;
    
    @Inject
    WeatherDetailsPresenter(final Context context, final Preferences preferences) {
        this.context = context;
        this.preferences = preferences;

        initStrings();
    }

    private void initStrings() {
        tempDegStr = context.getString(R.string.temp_deg);
        // Any other metric value, compared without regard to case, keeps the default suffix from
        // temp_deg.
        if (preferences.getTempratureMetric().equalsIgnoreCase("F")) {
            tempDegStr = context.getString(R.string.temp_deg_F);
        }
        pressureStr = context.getString(R.string.pressure);
        humidityStr = context.getString(R.string.humidity);
        pressureValStr = context.getString(R.string.pressure_val);
        lastUpdStr = context.getString(R.string.last_updated);
    }

    public void showForecastWeather(ForecastWeather forecastWeather) {
        // With no view attached, the forecast is dropped rather than stored.
        if (isViewAttached()) {
            this.forecastWeather = forecastWeather;
            getView().showWeatherDetails(forecastWeather);
        }
    }

    public String getCity() {
        return preferences.getCity();
    }

    public int getWeatherIconPath() {
        // Uses only the first weather entry; an empty list throws IndexOutOfBoundsException.
        return WeatherIconsMapper.getIconById(forecastWeather.weather.get(0).id);
    }

    public String getDailyTemp() {
        // Math.round rounds half up before the cast to int: 21.5 becomes 22 and -3.5 becomes -3.
        // The same rule applies to the other temperature getters.
        return WeatherUtils.getTemp((int) Math.round(forecastWeather.temp.day), tempDegStr);
    }

    public String getEveTemp() {
        return WeatherUtils.getTemp((int) Math.round(forecastWeather.temp.eve), tempDegStr);
    }

    public String getMornTemp() {
        return WeatherUtils.getTemp((int) Math.round(forecastWeather.temp.morn), tempDegStr);
    }

    public String getNightlyTemp() {
        return WeatherUtils.getTemp((int) Math.round(forecastWeather.temp.night), tempDegStr);
    }

    public String getMaxTemp() {
        return WeatherUtils.getTemp((int) Math.round(forecastWeather.temp.max), tempDegStr);
    }

    public String getMinTemp() {
        return WeatherUtils.getTemp((int) Math.round(forecastWeather.temp.min), tempDegStr);
    }

    public String getHumidity() {
        return forecastWeather.humidity + "%";
    }

    public String getWeatherDescription() {
        return StringUtils.capitalizeFirstChar(forecastWeather.weather.get(0).description);
    }
    
    public String getPressure() {
        // Scales the raw pressure and rounds it to a long. For example, 1013 * 0.75006375541921 =
        // 759.81, which is shown as 760 followed by the pressure_val text.
        return Math.round(forecastWeather.pressure * 0.75006375541921) + " " + context.getString(R.string.pressure_val);
    }
    
    public String getTitle() {
        // The title is the day text and the formatted date joined by a comma; both come from the
        // forecast timestamp dt.
        return DateTimeUtils.getDay(context, forecastWeather.dt) + ", "
                + DateTimeUtils.getFormattedDateForForcast(context, forecastWeather.dt);
    }
}
