/*
 * Application subclass that sets up process-wide services at startup: crash reporting, Joda time
 * data, the logger and the Dagger component graph. It then registers the background job creator.
 * The app component is built first because the three feature components take it as their
 * dependency. All four components are kept in static fields that the getters expose, and those
 * getters return null until onCreate has run. The analytics tracker is created lazily on first
 * request.
 */
package com.pribevik.magicweather.app;

import android.support.multidex.MultiDexApplication;

import com.pribevik.magicweather.R;
import com.pribevik.magicweather.di.components.AppComponent;
import com.pribevik.magicweather.di.components.CurrentWeatherComponent;
import com.pribevik.magicweather.di.components.DaggerAppComponent;
import com.pribevik.magicweather.di.components.DaggerCurrentWeatherComponent;
import com.pribevik.magicweather.di.components.DaggerForecastWeatherComponent;
import com.pribevik.magicweather.di.components.DaggerWeatherDetailsComponent;
import com.pribevik.magicweather.di.components.ForecastWeatherComponent;
import com.pribevik.magicweather.di.components.WeatherDetailsComponent;
import com.pribevik.magicweather.di.modules.AppModule;
import com.pribevik.magicweather.utils.background.NotificationJobCreator;
import com.crittercism.app.Crittercism;
import com.evernote.android.job.JobManager;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;

import net.danlew.android.joda.JodaTimeAndroid;

public class TheApp extends MultiDexApplication {

    public static final String TAG = "YourWeather";
    private Tracker tracker;
    /**
     * Static so that code without an Application reference, such as the widget constructors, can
     * reach the graph.
     */
    private static AppComponent appComponent;
    private static ForecastWeatherComponent forecastWeatherComponent;
    private static WeatherDetailsComponent weatherDetailsComponent;
    private static CurrentWeatherComponent currentWeatherComponent;

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    public static CurrentWeatherComponent getCurrentWeatherComponent() {
        return currentWeatherComponent;
    }

    public static ForecastWeatherComponent getForecastWeatherComponent() {
        return forecastWeatherComponent;
    }

    public static WeatherDetailsComponent getWeatherDetailsComponent() {
        return weatherDetailsComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Crittercism.initialize(getApplicationContext(), "YOUR_CRITTERCISM_APP_ID");
        JodaTimeAndroid.init(this);
        Logger.init(TAG)
                .methodCount(1)
                .hideThreadInfo()
                .logLevel(LogLevel.FULL)
                .methodOffset(2);
        // Order matters here: each build method below reads appComponent, so building it later
        // would pass null to the feature builders.
        appComponent = buildAppComponent();
        forecastWeatherComponent = buildForecastWeatherComponent();
        weatherDetailsComponent = buildWeatherDetailsComponent();
        currentWeatherComponent = buildCurrentWeatherComponent();

        JobManager.create(this).addJobCreator(new NotificationJobCreator());
    }

    /**
     * Synchronized so that two threads asking at once still create a single Tracker; later calls
     * return the cached one.
     */
    synchronized public Tracker getDefaultTracker() {
        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            tracker = analytics.newTracker(R.xml.global_tracker);
        }
        return tracker;
    }

    protected AppComponent buildAppComponent() {
        return DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
    }

    /**
     * Unlike its siblings, this method is public and static and assigns the field itself, so
     * callers can rebuild the current-weather component at any time; onCreate then stores the same
     * returned value again.
     */
    public static CurrentWeatherComponent buildCurrentWeatherComponent() {
        return currentWeatherComponent = DaggerCurrentWeatherComponent.builder()
                .appComponent(appComponent)
                .build();
    }

    protected ForecastWeatherComponent buildForecastWeatherComponent() {
        return DaggerForecastWeatherComponent.builder()
                .appComponent(appComponent)
                .build();
    }

    protected WeatherDetailsComponent buildWeatherDetailsComponent() {
        return DaggerWeatherDetailsComponent.builder()
                .appComponent(appComponent)
                .build();
    }
}
