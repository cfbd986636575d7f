/*
 * Declares the application-wide object graph assembled from six modules. It exposes context, image
 * request manager, weather service, preferences, location provider and notification job, so that
 * components listing it as a dependency can reach those instances. It can also inject an existing
 * daily widget.
 */
package com.pribevik.magicweather.di.components;

import android.content.Context;

import com.bumptech.glide.RequestManager;
import com.pribevik.magicweather.api.WeatherService;
import com.pribevik.magicweather.appwidget.BaseDailyAppWidget;
import com.pribevik.magicweather.di.modules.AppModule;
import com.pribevik.magicweather.di.modules.GlideModule;
import com.pribevik.magicweather.di.modules.JobModule;
import com.pribevik.magicweather.di.modules.NetworkModule;
import com.pribevik.magicweather.di.modules.PreferencesModule;
import com.pribevik.magicweather.di.modules.ReactiveLocationModule;
import com.pribevik.magicweather.utils.Preferences;
import com.pribevik.magicweather.utils.background.NotificationJob;

import dagger.Component;

import javax.inject.Singleton;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

/**
 * Singleton scope gives one instance per component object; the implementation wraps every exposed
 * binding in DoubleCheck to keep it that way.
 */
@Singleton
@Component (
        modules = {
                AppModule.class,
                GlideModule.class,
                NetworkModule.class,
                PreferencesModule.class,
                ReactiveLocationModule.class,
                JobModule.class
        }
)
public interface AppComponent {
    // Components that depend on this one can draw only on bindings exposed through provision
    // methods like this. Removing one breaks any dependent component that needs that type.
    Context context();

    RequestManager requestManager();

    WeatherService weatherService();

    Preferences preferenceUtils();

    ReactiveLocationProvider reactiveLocationProvider();

    NotificationJob notificationJob();

    // Fills the injectable members of a widget instance that already exists, rather than
    // constructing one.
    void inject(BaseDailyAppWidget target);
}
