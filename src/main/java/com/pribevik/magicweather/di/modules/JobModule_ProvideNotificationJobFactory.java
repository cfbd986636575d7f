/*
 * Factory for the NotificationJob binding: it holds the JobModule plus one provider per
 * dependency, and get() resolves all three and hands them to provideNotificationJob. Nothing is
 * cached here, so each get() returns whatever a fresh module call yields.
 */
package com.pribevik.magicweather.di.modules;

import android.content.Context;

import com.pribevik.magicweather.api.WeatherService;
import com.pribevik.magicweather.utils.Preferences;
import com.pribevik.magicweather.utils.background.NotificationJob;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JobModule_ProvideNotificationJobFactory implements Factory<NotificationJob> {
  private final JobModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<WeatherService> weatherServiceProvider;

  public JobModule_ProvideNotificationJobFactory(
      JobModule module,
      Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<WeatherService> weatherServiceProvider) {
    // The asserts only run with assertions enabled, so callers must pass a non-null module and
    // non-null providers.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert weatherServiceProvider != null;
    this.weatherServiceProvider = weatherServiceProvider;
  }

  @Override
  public NotificationJob get() {
    // Providers are read left to right, context first, then preferences, then weather service; a
    // null from provideNotificationJob fails with the message below instead of being returned.
    return Preconditions.checkNotNull(
        module.provideNotificationJob(
            contextProvider.get(), preferencesProvider.get(), weatherServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor, but typed as Factory<NotificationJob>.
   */
  public static Factory<NotificationJob> create(
      JobModule module,
      Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<WeatherService> weatherServiceProvider) {
    return new JobModule_ProvideNotificationJobFactory(
        module, contextProvider, preferencesProvider, weatherServiceProvider);
  }

  /**
   * Proxies {@link JobModule#provideNotificationJob(Context, Preferences, WeatherService)}
   */
  public static NotificationJob proxyProvideNotificationJob(
      JobModule instance, Context context, Preferences preferences, WeatherService api) {
    // Calls the module directly with values already in hand, skipping the providers and the null
    // check in get().
    return instance.provideNotificationJob(context, preferences, api);
  }
}
