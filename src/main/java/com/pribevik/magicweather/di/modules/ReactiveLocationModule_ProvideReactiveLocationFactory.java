/*
 * Dagger factory for ReactiveLocationProvider. Each get() first pulls a Context from the supplied
 * provider, then passes it to ReactiveLocationModule and rejects a null result. The factory stores
 * no instance, so any sharing depends on how its caller wraps it.
 */
package com.pribevik.magicweather.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

public final class ReactiveLocationModule_ProvideReactiveLocationFactory
    implements Factory<ReactiveLocationProvider> {
  private final ReactiveLocationModule module;

  private final Provider<Context> contextProvider;

  public ReactiveLocationModule_ProvideReactiveLocationFactory(
      ReactiveLocationModule module, Provider<Context> contextProvider) {
    // Both asserts act only with assertions enabled; without them a null argument surfaces on the
    // first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ReactiveLocationProvider get() {
    return Preconditions.checkNotNull(
        module.provideReactiveLocation(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReactiveLocationProvider> create(
      ReactiveLocationModule module, Provider<Context> contextProvider) {
    return new ReactiveLocationModule_ProvideReactiveLocationFactory(module, contextProvider);
  }

  /**
   * Proxies {@link ReactiveLocationModule#provideReactiveLocation(Context)}
   */
  public static ReactiveLocationProvider proxyProvideReactiveLocation(
      ReactiveLocationModule instance, Context context) {
    // Unlike get(), this returns whatever the module gives, null included.
    return instance.provideReactiveLocation(context);
  }
}
