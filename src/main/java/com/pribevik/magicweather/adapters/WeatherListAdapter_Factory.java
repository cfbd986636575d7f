/*
 * Builds WeatherListAdapter instances for Dagger. Each get() takes a Context, a Glide
 * RequestManager and Preferences from its providers and passes them to the adapter's constructor.
 * It then runs the members injector on the new object, so field injection happens after
 * construction. The static create method wires the four providers into a new factory.
 */
package com.pribevik.magicweather.adapters;

import android.content.Context;

import com.bumptech.glide.RequestManager;
import com.pribevik.magicweather.utils.Preferences;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WeatherListAdapter_Factory implements Factory<WeatherListAdapter> {
  private final MembersInjector<WeatherListAdapter> weatherListAdapterMembersInjector;

  private final Provider<Context> contextProvider;
  private final Provider<RequestManager> requestManagerProvider;
  private final Provider<Preferences> preferencesProvider;

  public WeatherListAdapter_Factory(
      MembersInjector<WeatherListAdapter> weatherListAdapterMembersInjector,
      Provider<Context> contextProvider,
      Provider<RequestManager> requestManagerProvider,
      Provider<Preferences> preferencesProvider) {  
    // The asserts run only when the JVM has assertions enabled, so a null provider can be accepted
    // here and then throw a NullPointerException when get() calls it.
    assert weatherListAdapterMembersInjector != null;
    this.weatherListAdapterMembersInjector = weatherListAdapterMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert requestManagerProvider != null;
    this.requestManagerProvider = requestManagerProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public WeatherListAdapter get() {  
    // Each call constructs a new adapter and asks every provider again, so three provider calls
    // happen per adapter.
    return MembersInjectors.injectMembers(
        weatherListAdapterMembersInjector,
        new WeatherListAdapter(
            contextProvider.get(), requestManagerProvider.get(), preferencesProvider.get()));
  }

  public static Factory<WeatherListAdapter> create(
      MembersInjector<WeatherListAdapter> weatherListAdapterMembersInjector,
      Provider<Context> contextProvider,
      Provider<RequestManager> requestManagerProvider,
      Provider<Preferences> preferencesProvider) {   
    return new WeatherListAdapter_Factory(
        weatherListAdapterMembersInjector,
        contextProvider,
        requestManagerProvider,
        preferencesProvider);
  }
}
