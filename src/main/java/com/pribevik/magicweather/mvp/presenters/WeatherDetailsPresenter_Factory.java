/*
 * Dagger factory that builds WeatherDetailsPresenter instances. Each get call takes the context
 * and preferences from their providers and constructs a new presenter. The members injector is
 * then applied to that instance, so constructor arguments are in place before any field injection.
 */
package com.pribevik.magicweather.mvp.presenters;

import android.content.Context;

import com.pribevik.magicweather.utils.Preferences;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link WeatherDetailsPresenter} instances.
 */
public final class WeatherDetailsPresenter_Factory
        implements Factory<WeatherDetailsPresenter> {
    private final MembersInjector<WeatherDetailsPresenter> weatherDetailsPresenterMembersInjector;

    private final Provider<Context> contextProvider;

    private final Provider<Preferences> preferencesProvider;

    public WeatherDetailsPresenter_Factory(
            MembersInjector<WeatherDetailsPresenter> weatherDetailsPresenterMembersInjector,
            Provider<Context> contextProvider,
            Provider<Preferences> preferencesProvider) {
        // These asserts fire only when assertions are enabled at run time. Otherwise a null
        // provider is accepted here and fails later, in get.
        assert weatherDetailsPresenterMembersInjector != null;
        this.weatherDetailsPresenterMembersInjector = weatherDetailsPresenterMembersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public WeatherDetailsPresenter get() {
        // Construction happens before member injection, so fields injected into the presenter are
        // not yet set while its constructor runs initStrings.
        return MembersInjectors.injectMembers(
                weatherDetailsPresenterMembersInjector,
                new WeatherDetailsPresenter(contextProvider.get(), preferencesProvider.get()));
    }

    /**
     * Static entry point that does the same as calling the constructor with the same three
     * arguments.
     */
    public static Factory<WeatherDetailsPresenter> create(
            MembersInjector<WeatherDetailsPresenter> weatherDetailsPresenterMembersInjector,
            Provider<Context> contextProvider,
            Provider<Preferences> preferencesProvider) {
        return new WeatherDetailsPresenter_Factory(
                weatherDetailsPresenterMembersInjector, contextProvider, preferencesProvider);
    }
}
