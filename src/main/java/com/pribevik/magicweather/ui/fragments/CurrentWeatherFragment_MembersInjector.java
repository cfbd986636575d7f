/*
 * Fills CurrentWeatherFragment's requestManager field from a provider. injectMembers rejects a
 * null instance and asks the provider again on every call. The static injectRequestManager does
 * the same assignment for a given provider but has no null check.
 */
package com.pribevik.magicweather.ui.fragments;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} for {@link CurrentWeatherFragment}.
 */
public final class CurrentWeatherFragment_MembersInjector
        implements MembersInjector<CurrentWeatherFragment> {
    private final Provider<RequestManager> requestManagerProvider;

    public CurrentWeatherFragment_MembersInjector(Provider<RequestManager> requestManagerProvider) {
        // Checked only when assertions are enabled; otherwise a null provider first fails at the
        // first injectMembers call.
        assert requestManagerProvider != null;
        this.requestManagerProvider = requestManagerProvider;
    }

    public static MembersInjector<CurrentWeatherFragment> create(Provider<RequestManager> requestManagerProvider) {
        return new CurrentWeatherFragment_MembersInjector(requestManagerProvider);
    }

    @Override
    public void injectMembers(CurrentWeatherFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection makes a new provider get call; whether the same RequestManager comes back
        // depends on how the provider is scoped.
        instance.requestManager = requestManagerProvider.get();
    }

    public static void injectRequestManager(
            CurrentWeatherFragment instance, Provider<RequestManager> requestManagerProvider) {
        // With no null check here, a null instance throws NullPointerException on this assignment.
        instance.requestManager = requestManagerProvider.get();
    }
}
