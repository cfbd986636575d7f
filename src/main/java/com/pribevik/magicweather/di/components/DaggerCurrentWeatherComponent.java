/*
 * Builds the current-weather graph on top of an app component. Each dependency is a small factory
 * that forwards get to the matching app component accessor, so the fragment and presenter receive
 * the app-wide instances. The fragment injector consumes only the image request manager, while the
 * presenter factory takes context, request manager, location provider, preferences and weather
 * service. build needs an app component first; initialize then assigns the forwarding providers
 * before the injector and presenter factory that capture them.
 */
package com.pribevik.magicweather.di.components;

import android.content.Context;

import com.bumptech.glide.RequestManager;
import com.pribevik.magicweather.api.WeatherService;
import com.pribevik.magicweather.mvp.presenters.CurrentWeatherPresenter;
import com.pribevik.magicweather.mvp.presenters.CurrentWeatherPresenter_Factory;
import com.pribevik.magicweather.ui.fragments.CurrentWeatherFragment;
import com.pribevik.magicweather.ui.fragments.CurrentWeatherFragment_MembersInjector;
import com.pribevik.magicweather.utils.Preferences;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

public final class DaggerCurrentWeatherComponent implements CurrentWeatherComponent {
  private Provider<RequestManager> requestManagerProvider;

  private MembersInjector<CurrentWeatherFragment> currentWeatherFragmentMembersInjector;

  private Provider<Context> contextProvider;

  private Provider<ReactiveLocationProvider> reactiveLocationProvider;

  private Provider<Preferences> preferenceUtilsProvider;

  private Provider<WeatherService> weatherServiceProvider;

  private Provider<CurrentWeatherPresenter> currentWeatherPresenterProvider;

  private DaggerCurrentWeatherComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Copies the builder's app component into the factory when initialize runs, so calling
    // appComponent(...) on the same builder after build does not affect this component. No caching
    // is added here; each get asks the app component again, whose own providers keep the instance
    // single.
    this.requestManagerProvider =
        new Factory<RequestManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RequestManager get() {
            // A null from the app component becomes a NullPointerException with this message,
            // instead of a null reaching the fragment or presenter.
            return Preconditions.checkNotNull(
                appComponent.requestManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Assigned after requestManagerProvider because it captures that field's current value;
    // swapping the two assignments would hand it null.
    this.currentWeatherFragmentMembersInjector =
        CurrentWeatherFragment_MembersInjector.create(requestManagerProvider);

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

    // The no-op members injector means the presenter gets nothing beyond its constructor
    // arguments. No DoubleCheck wraps this provider, so each presenter() call goes back through
    // the factory's get.
    this.currentWeatherPresenterProvider =
        CurrentWeatherPresenter_Factory.create(
            MembersInjectors.<CurrentWeatherPresenter>noOp(),
            contextProvider,
            requestManagerProvider,
            reactiveLocationProvider,
            preferenceUtilsProvider,
            weatherServiceProvider);
  }

  @Override
  public void inject(CurrentWeatherFragment target) {
    // Fills the fragment's members using the request manager forwarded from the app component.
    currentWeatherFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public CurrentWeatherPresenter presenter() {
    return currentWeatherPresenterProvider.get();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException if appComponent was never called, as there is no default to
     * fall back on.
     */
    public CurrentWeatherComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCurrentWeatherComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
