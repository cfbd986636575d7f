/*
 * Dagger factory that builds ForecastWeatherPresenter instances. It keeps a Provider for each of
 * the five constructor arguments and a members injector. Every get() reads all five providers,
 * constructs a presenter with their values, and runs member injection on it before returning. The
 * static create method only wraps the constructor.
 */
package com.pribevik.magicweather.mvp.presenters;

import android.content.Context;

import com.bumptech.glide.RequestManager;
import com.pribevik.magicweather.api.WeatherService;
import com.pribevik.magicweather.utils.Preferences;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

public final class ForecastWeatherPresenter_Factory
    implements Factory<ForecastWeatherPresenter> {
  /**
   * Run on each new presenter after construction, so injected members are set once the constructor
   * has finished.
   */
  private final MembersInjector<ForecastWeatherPresenter>
      forecastWeatherPresenterMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<RequestManager> requestManagerProvider;

  private final Provider<ReactiveLocationProvider> locationProvider;

  private final Provider<Preferences> preferenceProvider;

  private final Provider<WeatherService> weatherServiceProvider;

  public ForecastWeatherPresenter_Factory(
      MembersInjector<ForecastWeatherPresenter>
          forecastWeatherPresenterMembersInjector,
      Provider<Context> contextProvider,
      Provider<RequestManager> requestManagerProvider,
      Provider<ReactiveLocationProvider> locationProvider,
      Provider<Preferences> preferenceProvider,
      Provider<WeatherService> weatherServiceProvider) {
    // The null checks take effect only when Java assertions are enabled; without them a null
    // provider is kept and throws a NullPointerException when get() calls it.
    assert forecastWeatherPresenterMembersInjector != null;
    this.forecastWeatherPresenterMembersInjector =
        forecastWeatherPresenterMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert requestManagerProvider != null;
    this.requestManagerProvider = requestManagerProvider;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
    assert preferenceProvider != null;
    this.preferenceProvider = preferenceProvider;
    assert weatherServiceProvider != null;
    this.weatherServiceProvider = weatherServiceProvider;
  }

  @Override
  public ForecastWeatherPresenter get() {
    // The order of the provider values must match the presenter constructor: context, request
    // manager, location provider, preferences, weather service.
    return MembersInjectors.injectMembers(
        forecastWeatherPresenterMembersInjector,
        new ForecastWeatherPresenter(
            contextProvider.get(),
            requestManagerProvider.get(),
            locationProvider.get(),
            preferenceProvider.get(),
            weatherServiceProvider.get()));
  }

  /**
   * Same arguments as the constructor; returns the new factory typed as a Factory.
   */
  public static Factory<ForecastWeatherPresenter> create(
      MembersInjector<ForecastWeatherPresenter>
          forecastWeatherPresenterMembersInjector,
      Provider<Context> contextProvider,
      Provider<RequestManager> requestManagerProvider,
      Provider<ReactiveLocationProvider> locationProvider,
      Provider<Preferences> preferenceProvider,
      Provider<WeatherService> weatherServiceProvider) {
    return new ForecastWeatherPresenter_Factory(
        forecastWeatherPresenterMembersInjector,
        contextProvider,
        requestManagerProvider,
        locationProvider,
        preferenceProvider,
        weatherServiceProvider);
  }
}
