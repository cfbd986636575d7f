/*
 * Contract for the forecast screen: loading and loaded state changes, delivery of the daily
 * forecast data, and errors reported as string resource ids.
 */
package com.pribevik.magicweather.mvp.views;

import com.pribevik.magicweather.mvp.dao.weather.ForecastWeatherDaily;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface ForecastWeatherView extends MvpView {

	void showLoading();

	void hideLoading();

	void setLoaded();

	void showForecastWeather(ForecastWeatherDaily forecastWeatherData);

	void showToastError(int resId);

}
