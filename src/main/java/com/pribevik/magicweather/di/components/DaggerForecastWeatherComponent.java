/*
 * Builds the forecast graph from an app component. Five forwarding factories fetch context,
 * request manager, location provider, preferences and weather service from it, and two factories
 * combine them into a presenter and a list adapter. The presenter and adapter share the same
 * forwarding providers, so both see the app-wide request manager, context and preferences. inject
 * leaves the fragment unchanged; the presenter and adapter reach callers only through presenter()
 * and adapter().
 */
package com.pribevik.magicweather.di.components;

import android.content.Context;

import com.bumptech.glide.RequestManager;
import com.pribevik.magicweather.adapters.WeatherListAdapter;
import com.pribevik.magicweather.adapters.WeatherListAdapter_Factory;
import com.pribevik.magicweather.api.WeatherService;
import com.pribevik.magicweather.mvp.presenters.ForecastWeatherPresenter;
import com.pribevik.magicweather.mvp.presenters.ForecastWeatherPresenter_Factory;
import com.pribevik.magicweather.ui.fragments.ForecastWeatherFragment;
import com.pribevik.magicweather.utils.Preferences;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

public final class DaggerForecastWeatherComponent implements ForecastWeatherComponent {
  private Provider<Context> contextProvider;

  private Provider<RequestManager> requestManagerProvider;

  private Provider<ReactiveLocationProvider> reactiveLocationProvider;

  private Provider<Preferences> preferenceUtilsProvider;

  private Provider<WeatherService> weatherServiceProvider;

  private Provider<ForecastWeatherPresenter> forecastWeatherPresenterProvider;

  private Provider<WeatherListAdapter> weatherListAdapterProvider;

  private DaggerForecastWeatherComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Captures builder.appComponent when initialize runs; each get forwards to it and turns a null
    // result into a NullPointerException carrying the message below.
    this.contextProvider =
        new Factory<Context>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                appComponent.context(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.requestManagerProvider =
        new Factory<RequestManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RequestManager get() {
            return Preconditions.checkNotNull(
                appComponent.requestManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.reactiveLocationProvider =
        new Factory<ReactiveLocationProvider>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ReactiveLocationProvider get() {
            return Preconditions.checkNotNull(
                appComponent.reactiveLocationProvider(),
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

    this.weatherServiceProvider =
        new Factory<WeatherService>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public WeatherService get() {
            return Preconditions.checkNotNull(
                appComponent.weatherService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // All five forwarding providers must already be assigned, since the factory keeps the
    // references it is given; the no-op injector adds nothing after construction.
    this.forecastWeatherPresenterProvider =
        ForecastWeatherPresenter_Factory.create(
            MembersInjectors.<ForecastWeatherPresenter>noOp(),
            contextProvider,
            requestManagerProvider,
            reactiveLocationProvider,
            preferenceUtilsProvider,
            weatherServiceProvider);

    // Uses three of the five forwarding providers, since the adapter takes no location provider or
    // weather service. Without DoubleCheck, each adapter() call goes through the factory's get.
    this.weatherListAdapterProvider =
        WeatherListAdapter_Factory.create(
            MembersInjectors.<WeatherListAdapter>noOp(),
            contextProvider,
            requestManagerProvider,
            preferenceUtilsProvider);
  }

  @Override
  public void inject(ForecastWeatherFragment target) {
    // A no-op injector: the fragment's fields are left as they are, so calling inject changes
    // nothing on the fragment.
    MembersInjectors.<ForecastWeatherFragment>noOp().injectMembers(target);
  }

  @Override
  public ForecastWeatherPresenter presenter() {
    return forecastWeatherPresenterProvider.get();
  }

  @Override
  public WeatherListAdapter adapter() {
    return weatherListAdapterProvider.get();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException without an app component, since every forwarding factory reads
     * from it.
     */
    public ForecastWeatherComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerForecastWeatherComponent(this);
    }

    /**
     * Rejects null at once with a NullPointerException, so build's own check only catches a setter
     * that was never called.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
