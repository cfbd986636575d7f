/*
 * Fills the four injected fields of a BaseDailyAppWidget from Dagger providers. injectMembers
 * first rejects a null instance with a NullPointerException. It then sets the preferences, weather
 * service, context and location provider, taking a fresh value from each provider on every call.
 * The static inject helpers set a single field the same way. The fields are package-private, so
 * this class has to sit in the widget's package.
 */
package com.pribevik.magicweather.appwidget;

import android.content.Context;

import com.pribevik.magicweather.api.WeatherService;
import com.pribevik.magicweather.utils.Preferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

public final class BaseDailyAppWidget_MembersInjector implements MembersInjector<BaseDailyAppWidget> {
  private final Provider<Preferences> preferencesProvider;
  private final Provider<WeatherService> weatherServiceProvider;
  private final Provider<Context> contextProvider;
  private final Provider<ReactiveLocationProvider> locationProvider;

  public BaseDailyAppWidget_MembersInjector(
      Provider<Preferences> preferencesProvider, Provider<WeatherService> weatherServiceProvider,
      Provider<Context> contextProvider, Provider<ReactiveLocationProvider> locationProvider) {
    // These checks run only with assertions enabled; otherwise a null provider surfaces as a
    // NullPointerException at injection time.
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert weatherServiceProvider != null;
    this.weatherServiceProvider = weatherServiceProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
  }

  public static MembersInjector<BaseDailyAppWidget> create(
      Provider<Preferences> preferencesProvider, Provider<WeatherService> weatherServiceProvider,
      Provider<Context> contextProvider, Provider<ReactiveLocationProvider> locationProvider) {
    return new BaseDailyAppWidget_MembersInjector(
        preferencesProvider, weatherServiceProvider, contextProvider, locationProvider);
  }

  @Override
  public void injectMembers(BaseDailyAppWidget instance) {
    // Checked explicitly so that the exception message names the cause, instead of the failure
    // coming from the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.preferences = preferencesProvider.get();
    instance.weatherService = weatherServiceProvider.get();
    instance.context = contextProvider.get();
    instance.locationProvider = locationProvider.get();
  }

  /**
   * Each single-field helper assumes a non-null instance and provider; unlike injectMembers, it
   * does no check.
   */
  public static void injectPreferences(
      BaseDailyAppWidget instance, Provider<Preferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }

  public static void injectWeatherService(
      BaseDailyAppWidget instance, Provider<WeatherService> weatherServiceProvider) {
    instance.weatherService = weatherServiceProvider.get();
  }

  public static void injectContext(
      BaseDailyAppWidget instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectLocationProvider(
      BaseDailyAppWidget instance, Provider<ReactiveLocationProvider> locationProvider) {
    instance.locationProvider = locationProvider.get();
  }
}
