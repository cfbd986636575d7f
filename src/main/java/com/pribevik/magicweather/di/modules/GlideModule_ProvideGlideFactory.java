/*
 * Factory for GlideModule's RequestManager binding: get() pulls a Context from its provider,
 * passes it to provideGlide and rejects a null result.
 */
package com.pribevik.magicweather.di.modules;

import android.content.Context;

import com.bumptech.glide.RequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GlideModule_ProvideGlideFactory implements Factory<RequestManager> {
  private final GlideModule module;

  private final Provider<Context> contextProvider;

  public GlideModule_ProvideGlideFactory(GlideModule module, Provider<Context> contextProvider) {
    // These asserts run only when assertions are enabled, so both arguments must be non-null by
    // contract.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public RequestManager get() {
    // No instance is kept here; each call asks the provider again and calls provideGlide anew.
    return Preconditions.checkNotNull(
        module.provideGlide(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RequestManager> create(
      GlideModule module, Provider<Context> contextProvider) {
    return new GlideModule_ProvideGlideFactory(module, contextProvider);
  }

  /**
   * Proxies {@link GlideModule#provideGlide(Context)}
   */
  public static RequestManager proxyProvideGlide(GlideModule instance, Context context) {
    return instance.provideGlide(context);
  }
}
