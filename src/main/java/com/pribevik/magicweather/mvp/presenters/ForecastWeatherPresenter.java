/*
 * Loads a daily forecast for the device's last known location and hands it to an attached
 * ForecastWeatherView. loadForecastWeather picks metric or imperial units from the stored
 * temperature preference, saves the coordinates to preferences, and asks the weather service for a
 * forecast with a count of 16. The network call runs on a new thread and its result is delivered
 * on the main thread. Failures of the location stream go to onError, and failures of the weather
 * call go to the subscriber's own error handler. Unlike the current-weather presenter it keeps no
 * result and no location-update subscription.
 */
package com.pribevik.magicweather.mvp.presenters;

import android.content.Context;
import android.location.Location;

import com.bumptech.glide.RequestManager;
import com.pribevik.magicweather.R;
import com.pribevik.magicweather.api.WeatherService;
import com.pribevik.magicweather.mvp.dao.weather.ForecastWeatherDaily;
import com.pribevik.magicweather.mvp.views.ForecastWeatherView;
import com.pribevik.magicweather.utils.Preferences;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.orhanobut.logger.Logger;

import java.util.Locale;

import javax.inject.Inject;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForecastWeatherPresenter extends MvpBasePresenter<ForecastWeatherView> {
    /**
     * Dependencies are set only through the injected constructor.
     */
    WeatherService weatherService;
    Context context;
    RequestManager requestManager;
    ReactiveLocationProvider locationProvider;
    Preferences preferences;

    @Inject
    ForecastWeatherPresenter(Context context, RequestManager requestManager, ReactiveLocationProvider locationProvider, Preferences preference,
                             WeatherService weatherService){
        this.context = context;
        this.requestManager = requestManager;
        this.locationProvider = locationProvider;
        preferences = preference;
        this.weatherService = weatherService;
    }

    /**
     * Safe to call without a view, since every view access checks isViewAttached first. For
     * swipe-to-refresh loads the loading view is neither shown nor hidden, while setLoaded runs on
     * both kinds of load.
     */
    public void loadForecastWeather(boolean forSwipeToRefresh){
        final Locale locale = context.getResources().getConfiguration().locale;
        String mode = "metric";
        if(!forSwipeToRefresh && isViewAttached())
            getView().showLoading();
        // A preference of "F" or "f" selects "imperial", and any other value keeps "metric".
        if(preferences.getTempratureMetric().equalsIgnoreCase("F"))
            mode = "imperial";
        final String finalMode = mode;
        locationProvider
                .getLastKnownLocation()
                .subscribe(location -> {
                    double lat = location.getLatitude();
                    double lon = location.getLongitude();
                    // Coordinates are stored before the request, so they persist even if the
                    // forecast call fails.
                    preferences.setLatLon(lat, lon);
                    // Passes the count 16, the unit mode and the device locale's language code,
                    // for example "en".
                    weatherService.getForecastWeather(lat, lon, 16, finalMode, locale.getLanguage())
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<ForecastWeatherDaily>() {
                                @Override
                                public void onCompleted() {

                                }

                                // Failures are logged, and an attached view stops loading and
                                // shows the error.
                                @Override
                                public void onError(Throwable e) {
                                    if (e != null && e.getMessage() != null) {
                                        Logger.d(e.getMessage());
                                    }
                                    if (isViewAttached()) {
                                        if (!forSwipeToRefresh)
                                            getView().hideLoading();
                                        // setLoaded is called on failure as well as on success, so
                                        // the view is told loading has ended on both paths.
                                        getView().setLoaded();
                                        getView().showToastError(R.string.weather_error);
                                    }
                                }

                                @Override
                                public void onNext(ForecastWeatherDaily weather) {
                                    Logger.d("show forecast weather");

                                    // Hiding is checked apart from showing the forecast, but both
                                    // need an attached view; a result that arrives after detach is
                                    // dropped.
                                    if (!forSwipeToRefresh && isViewAttached())
                                        getView().hideLoading();

                                    if (isViewAttached()) {
                                        getView().showForecastWeather(weather);
                                        getView().setLoaded();
                                    }
                                }
                            });

                }, throwable -> {
                    // Location failures report the play services error, not the weather error.
                    onError(throwable);
                });
    }

    /**
     * Reports location failures to the view, if one is attached.
     */
    public void onError(Throwable throwable){
        if (isViewAttached())
            getView().showToastError(R.string.play_services_error);
    }
}
