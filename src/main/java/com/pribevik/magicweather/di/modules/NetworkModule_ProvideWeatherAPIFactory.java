/*
 * Factory for the WeatherService binding: get() calls NetworkModule.provideWeatherAPI with no
 * arguments and rejects a null result.
 */
package com.pribevik.magicweather.di.modules;

import com.pribevik.magicweather.api.WeatherService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideWeatherAPIFactory implements Factory<WeatherService> {
  private final NetworkModule module;

  public NetworkModule_ProvideWeatherAPIFactory(NetworkModule module) {
    // The assert runs only with assertions enabled; the module must be non-null.
    assert module != null;
    this.module = module;
  }

  @Override
  public WeatherService get() {
    // No instance is held, so every get() calls provideWeatherAPI again.
    return Preconditions.checkNotNull(
        module.provideWeatherAPI(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WeatherService> create(NetworkModule module) {
    return new NetworkModule_ProvideWeatherAPIFactory(module);
  }

  /**
   * Proxies {@link NetworkModule#provideWeatherAPI()}
   */
  public static WeatherService proxyProvideWeatherAPI(NetworkModule instance) {
    // Direct call to the module, skipping the null check done in get().
    return instance.provideWeatherAPI();
  }
}
