/*
 * Implements the application graph. The builder collects module instances, initialize wires one
 * provider per exposed type, and each accessor calls get on its provider. Every provider is
 * wrapped in DoubleCheck, so the first get builds the value through the module factory and later
 * calls return that same instance. Dependencies are passed as providers, not values: the Glide,
 * preferences, location and job factories and the widget injector all hold the one context
 * provider. The job and the widget injector also share the preferences and weather providers, so
 * they all receive the same cached objects.
 */
package com.pribevik.magicweather.di.components;

import android.content.Context;

import com.bumptech.glide.RequestManager;
import com.pribevik.magicweather.api.WeatherService;
import com.pribevik.magicweather.appwidget.BaseDailyAppWidget;
import com.pribevik.magicweather.appwidget.BaseDailyAppWidget_MembersInjector;
import com.pribevik.magicweather.di.modules.AppModule;
import com.pribevik.magicweather.di.modules.AppModule_ProvideContextFactory;
import com.pribevik.magicweather.di.modules.GlideModule;
import com.pribevik.magicweather.di.modules.GlideModule_ProvideGlideFactory;
import com.pribevik.magicweather.di.modules.JobModule;
import com.pribevik.magicweather.di.modules.JobModule_ProvideNotificationJobFactory;
import com.pribevik.magicweather.di.modules.NetworkModule;
import com.pribevik.magicweather.di.modules.NetworkModule_ProvideWeatherAPIFactory;
import com.pribevik.magicweather.di.modules.PreferencesModule;
import com.pribevik.magicweather.di.modules.PreferencesModule_ProvidePreferencesFactory;
import com.pribevik.magicweather.di.modules.ReactiveLocationModule;
import com.pribevik.magicweather.di.modules.ReactiveLocationModule_ProvideReactiveLocationFactory;
import com.pribevik.magicweather.utils.Preferences;
import com.pribevik.magicweather.utils.background.NotificationJob;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Shared by the Glide, preferences, location and job factories and the widget injector;
   * whichever asks first causes the context to be resolved, once.
   */
  private Provider<Context> provideContextProvider;

  private Provider<RequestManager> provideGlideProvider;

  private Provider<WeatherService> provideWeatherAPIProvider;

  private Provider<Preferences> providePreferencesProvider;

  private Provider<ReactiveLocationProvider> provideReactiveLocationProvider;

  private Provider<NotificationJob> provideNotificationJobProvider;

  /**
   * Not itself cached; it holds the four providers and resolves them on each injection, which
   * yields the same singletons every time.
   */
  private MembersInjector<BaseDailyAppWidget> baseDailyAppWidgetMembersInjector;

  /**
   * Reachable only through Builder.build, which guarantees the app module is set and fills
   * defaults for the rest. The assert runs only when JVM assertions are enabled.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters, because each factory keeps the provider references it is handed. Context comes
   * first, preferences and weather service precede the job, and all four providers used by the
   * widget injector precede it; a swapped order would pass null. Nothing is created here;
   * instances appear on the first get.
   */
  private void initialize(final Builder builder) {

    this.provideContextProvider =
        DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));

    this.provideGlideProvider =
        DoubleCheck.provider(
            GlideModule_ProvideGlideFactory.create(builder.glideModule, provideContextProvider));

    this.provideWeatherAPIProvider =
        DoubleCheck.provider(NetworkModule_ProvideWeatherAPIFactory.create(builder.networkModule));

    this.providePreferencesProvider =
        DoubleCheck.provider(
            PreferencesModule_ProvidePreferencesFactory.create(
                builder.preferencesModule, provideContextProvider));

    this.provideReactiveLocationProvider =
        DoubleCheck.provider(
            ReactiveLocationModule_ProvideReactiveLocationFactory.create(
                builder.reactiveLocationModule, provideContextProvider));

    // Example: a first notificationJob() call runs the job factory, which can pull context,
    // preferences and weather service through their providers. A later preferenceUtils() call then
    // returns that same Preferences object instead of building another.
    this.provideNotificationJobProvider =
        DoubleCheck.provider(
            JobModule_ProvideNotificationJobFactory.create(
                builder.jobModule,
                provideContextProvider,
                providePreferencesProvider,
                provideWeatherAPIProvider));

    this.baseDailyAppWidgetMembersInjector =
        BaseDailyAppWidget_MembersInjector.create(
            providePreferencesProvider,
            provideWeatherAPIProvider,
            provideContextProvider,
            provideReactiveLocationProvider);
  }

  /**
   * Each accessor delegates to its memoized provider, so repeated calls return one instance per
   * component object; a second DaggerAppComponent would hold its own set.
   */
  @Override
  public Context context() {
    return provideContextProvider.get();
  }

  @Override
  public RequestManager requestManager() {
    return provideGlideProvider.get();
  }

  @Override
  public WeatherService weatherService() {
    return provideWeatherAPIProvider.get();
  }

  @Override
  public Preferences preferenceUtils() {
    return providePreferencesProvider.get();
  }

  @Override
  public ReactiveLocationProvider reactiveLocationProvider() {
    return provideReactiveLocationProvider.get();
  }

  @Override
  public NotificationJob notificationJob() {
    return provideNotificationJobProvider.get();
  }

  /**
   * Assigns the widget's injectable members from the shared providers, so the widget receives the
   * same preferences, weather service, context and location provider as the rest of the graph.
   */
  @Override
  public void inject(BaseDailyAppWidget target) {
    baseDailyAppWidgetMembersInjector.injectMembers(target);
  }

  /**
   * Collects module instances before construction; setters may be called in any order and
   * repeated, and the last value set wins.
   */
  public static final class Builder {
    private AppModule appModule;

    private GlideModule glideModule;

    private NetworkModule networkModule;

    private PreferencesModule preferencesModule;

    private ReactiveLocationModule reactiveLocationModule;

    private JobModule jobModule;

    private Builder() {}

    /**
     * Throws IllegalStateException when no app module was supplied, since it alone gets no
     * default. Each of the other five is created with its no-argument constructor only when still
     * null, so a module passed in earlier is kept.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (glideModule == null) {
        this.glideModule = new GlideModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (preferencesModule == null) {
        this.preferencesModule = new PreferencesModule();
      }
      if (reactiveLocationModule == null) {
        this.reactiveLocationModule = new ReactiveLocationModule();
      }
      if (jobModule == null) {
        this.jobModule = new JobModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * A null argument is rejected at once with a NullPointerException from checkNotNull, so build
     * never sees a module explicitly set to null; the same holds for each setter below.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder glideModule(GlideModule glideModule) {
      this.glideModule = Preconditions.checkNotNull(glideModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder preferencesModule(PreferencesModule preferencesModule) {
      this.preferencesModule = Preconditions.checkNotNull(preferencesModule);
      return this;
    }

    public Builder reactiveLocationModule(ReactiveLocationModule reactiveLocationModule) {
      this.reactiveLocationModule = Preconditions.checkNotNull(reactiveLocationModule);
      return this;
    }

    public Builder jobModule(JobModule jobModule) {
      this.jobModule = Preconditions.checkNotNull(jobModule);
      return this;
    }
  }
}
