/*
 * Builds WeatherDetailsPresenter instances from the context and preferences of a parent
 * AppComponent. The Builder must be given that AppComponent before build(). initialize then wires
 * two providers that read it on every get() and passes them, with a no-op members injector, to the
 * presenter's factory. presenter() hands out what that factory returns, while inject() leaves the
 * fragment untouched.
 */
package com.pribevik.magicweather.di.components;

import android.content.Context;

import com.pribevik.magicweather.mvp.presenters.WeatherDetailsPresenter;
import com.pribevik.magicweather.mvp.presenters.WeatherDetailsPresenter_Factory;
import com.pribevik.magicweather.ui.fragments.WeatherDetailsFragment;
import com.pribevik.magicweather.utils.Preferences;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Keeps no cache of its own: each provider calls the AppComponent on every get(), so any sharing
 * comes from AppComponent's singletons.
 */
public final class DaggerWeatherDetailsComponent implements WeatherDetailsComponent {
  private Provider<Context> contextProvider;

  private Provider<Preferences> preferenceUtilsProvider;

  private Provider<WeatherDetailsPresenter> weatherDetailsPresenterProvider;

  /**
   * Reached only through Builder.build(), which has already refused a missing AppComponent; the
   * assert runs only when the VM enables assertions.
   */
  private DaggerWeatherDetailsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.contextProvider =
        new Factory<Context>() {
          // Captured once here, so later changes to the builder do not reach this provider.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            // A null context from the parent fails at this get() with a NullPointerException
            // carrying the message below.
            return Preconditions.checkNotNull(
                appComponent.context(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.preferenceUtilsProvider =
        new Factory<Preferences>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Preferences get() {
            return Preconditions.checkNotNull(
                appComponent.preferenceUtils(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.weatherDetailsPresenterProvider =
        WeatherDetailsPresenter_Factory.create(
            MembersInjectors.<WeatherDetailsPresenter>noOp(),
            contextProvider,
            preferenceUtilsProvider);
  }

  @Override
  public void inject(WeatherDetailsFragment target) {
    // The no-op injector sets no fields on the fragment.
    MembersInjectors.<WeatherDetailsFragment>noOp().injectMembers(target);
  }

  @Override
  public WeatherDetailsPresenter presenter() {
    return weatherDetailsPresenterProvider.get();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public WeatherDetailsComponent build() {
      // The setter already rejects null, so this catches only a builder whose setter was never
      // called.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWeatherDetailsComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
