/*
 * Dagger factory that builds CurrentWeatherPresenter instances. It holds one Provider for each of
 * the five constructor arguments plus a members injector. Each get() asks every provider for a
 * value, passes them to the constructor, then runs member injection on the new presenter before
 * returning it. create is a static shortcut for the constructor.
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

public final class CurrentWeatherPresenter_Factory implements Factory<CurrentWeatherPresenter> {
  /**
   * Applied to each presenter after construction, so any injected members are filled in once the
   * constructor has run.
   */
  private final MembersInjector<CurrentWeatherPresenter> currentWeatherPresenterMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<RequestManager> requestManagerProvider;

  private final Provider<ReactiveLocationProvider> locationProvider;

  private final Provider<Preferences> preferenceProvider;

  private final Provider<WeatherService> weatherServiceProvider;

  public CurrentWeatherPresenter_Factory(
      MembersInjector<CurrentWeatherPresenter> currentWeatherPresenterMembersInjector,
      Provider<Context> contextProvider,
      Provider<RequestManager> requestManagerProvider,
      Provider<ReactiveLocationProvider> locationProvider,
      Provider<Preferences> preferenceProvider,
      Provider<WeatherService> weatherServiceProvider) {
    // These asserts reject null arguments only when Java assertions are enabled; otherwise a null
    // provider is stored and fails with a NullPointerException at the first get().
    assert currentWeatherPresenterMembersInjector != null;
    this.currentWeatherPresenterMembersInjector = currentWeatherPresenterMembersInjector;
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
  public CurrentWeatherPresenter get() {
    // Provider values must be passed in the constructor's order: context, request manager,
    // location provider, preferences, weather service. Whether each call yields a new or shared
    // dependency is up to the provider.
    return MembersInjectors.injectMembers(
        currentWeatherPresenterMembersInjector,
        new CurrentWeatherPresenter(
            contextProvider.get(),
            requestManagerProvider.get(),
            locationProvider.get(),
            preferenceProvider.get(),
            weatherServiceProvider.get()));
  }

  /**
   * Takes the same arguments as the constructor and returns the new factory typed as a Factory.
   */
  public static Factory<CurrentWeatherPresenter> create(
      MembersInjector<CurrentWeatherPresenter> currentWeatherPresenterMembersInjector,
      Provider<Context> contextProvider,
      Provider<RequestManager> requestManagerProvider,
      Provider<ReactiveLocationProvider> locationProvider,
      Provider<Preferences> preferenceProvider,
      Provider<WeatherService> weatherServiceProvider) {
    return new CurrentWeatherPresenter_Factory(
        currentWeatherPresenterMembersInjector,
        contextProvider,
        requestManagerProvider,
        locationProvider,
        preferenceProvider,
        weatherServiceProvider);
  }
}
