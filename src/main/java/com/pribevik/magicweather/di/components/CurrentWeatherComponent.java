/*
 * Declares the current-weather graph, scoped to CurrentWeatherScope and drawing its bindings from
 * AppComponent's provision methods; it injects the current-weather fragment and supplies its
 * presenter.
 */
package com.pribevik.magicweather.di.components;

import com.pribevik.magicweather.di.scopes.CurrentWeatherScope;
import com.pribevik.magicweather.mvp.presenters.CurrentWeatherPresenter;
import com.pribevik.magicweather.ui.fragments.CurrentWeatherFragment;

import dagger.Component;

@CurrentWeatherScope
@Component (dependencies = AppComponent.class)
public interface CurrentWeatherComponent {
    void inject(CurrentWeatherFragment target);

    CurrentWeatherPresenter presenter();
}
