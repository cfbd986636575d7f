/*
 * Single callback through which WeatherDetailsPresenter hands one forecast day to the screen.
 */
package com.pribevik.magicweather.mvp.views;

import com.pribevik.magicweather.mvp.dao.weather.ForecastWeather;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface WeatherDetailsView extends MvpView {

	void showWeatherDetails(ForecastWeather forecastWeather);

}
