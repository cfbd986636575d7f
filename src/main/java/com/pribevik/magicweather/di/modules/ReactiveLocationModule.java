/*
 * Dagger module binding one ReactiveLocationProvider, constructed on the injected Context, scoped
 * @Singleton and marked non-null for injection elsewhere.
 */
package com.pribevik.magicweather.di.modules;

import android.content.Context;
import android.support.annotation.NonNull;

import dagger.Provides;

import javax.inject.Singleton;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

@dagger.Module
public class ReactiveLocationModule {

	@Provides @Singleton @NonNull
	ReactiveLocationProvider provideReactiveLocation(Context context) {
		return new ReactiveLocationProvider(context);
	}

}
