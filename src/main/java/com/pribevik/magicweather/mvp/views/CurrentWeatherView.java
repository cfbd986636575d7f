/*
 * Contract that the current-weather presenter drives. It covers the loading-state toggles,
 * rendering one CurrentWeather result and error toasts by string resource. It also gives access to
 * the hosting fragment and activity for the permission and settings flows.
 */
package com.pribevik.magicweather.mvp.views;

import android.app.Activity;

import com.pribevik.magicweather.mvp.dao.weather.CurrentWeather;
import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface CurrentWeatherView extends MvpView {

	void showCurrentWeather(CurrentWeather weatherData);

	void showLoading();

	void setLoadingDone();

	void hideLoading();

	void showSnackBarAndRequest();

	MvpFragment getFragment();

	Activity getCurrentActivity();

	void showToastError(int resId);

}
