/*
 * Factory for the Preferences binding: get() takes a Context from its provider, passes it to
 * providePreferences and rejects a null result.
 */
package com.pribevik.magicweather.di.modules;

import android.content.Context;

import com.pribevik.magicweather.utils.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesModule_ProvidePreferencesFactory implements Factory<Preferences> {
  private final PreferencesModule module;

  private final Provider<Context> contextProvider;

  public PreferencesModule_ProvidePreferencesFactory(
      PreferencesModule module, Provider<Context> contextProvider) {
    // The asserts run only with assertions enabled; both arguments must be non-null.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Preferences get() {
    // Nothing is cached here; each call resolves the Context again and calls the module anew,
    // throwing with the message below if it returns null.
    return Preconditions.checkNotNull(
        module.providePreferences(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Preferences> create(
      PreferencesModule module, Provider<Context> contextProvider) {
    return new PreferencesModule_ProvidePreferencesFactory(module, contextProvider);
  }

  /**
   * Proxies {@link PreferencesModule#providePreferences(Context)}
   */
  public static Preferences proxyProvidePreferences(PreferencesModule instance, Context context) {
    // Calls the module directly, without the null check done in get().
    return instance.providePreferences(context);
  }
}
