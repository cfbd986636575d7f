/*
 * Declares the weather-details graph under WeatherDetailsScope, depending on AppComponent for
 * shared bindings; it injects the details fragment and supplies a WeatherDetailsPresenter.
 */
package com.pribevik.magicweather.di.components;

import com.pribevik.magicweather.di.scopes.WeatherDetailsScope;
import com.pribevik.magicweather.mvp.presenters.WeatherDetailsPresenter;
import com.pribevik.magicweather.ui.fragments.WeatherDetailsFragment;

import dagger.Component;

@WeatherDetailsScope
@Component (dependencies = AppComponent.class)
public interface WeatherDetailsComponent {
    void inject(WeatherDetailsFragment target);

    WeatherDetailsPresenter presenter();
}
