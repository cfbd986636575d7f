/*
 * Declares the forecast screen's graph, scoped to ForecastWeatherScope and fed by AppComponent's
 * provision methods. It hands out a presenter and a list adapter and can inject the forecast
 * fragment.
 */
package com.pribevik.magicweather.di.components;

import com.pribevik.magicweather.adapters.WeatherListAdapter;
import com.pribevik.magicweather.di.scopes.ForecastWeatherScope;
import com.pribevik.magicweather.mvp.presenters.ForecastWeatherPresenter;
import com.pribevik.magicweather.ui.fragments.ForecastWeatherFragment;

import dagger.Component;

@ForecastWeatherScope
@Component (dependencies = AppComponent.class)
public interface ForecastWeatherComponent {
    // The implementation's inject does nothing to the fragment, which gets the presenter and
    // adapter only through the two methods below.
    void inject(ForecastWeatherFragment target);

    ForecastWeatherPresenter presenter();

    WeatherListAdapter adapter();
}
