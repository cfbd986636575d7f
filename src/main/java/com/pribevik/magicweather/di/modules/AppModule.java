package com.pribevik.magicweather.di.modules;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pribevik.magicweather.app.TheApp;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AppModule {

	private final TheApp theApp;

	public AppModule(TheApp theApp) {
		this.theApp = theApp;
	}

	/**
	 * The application itself is the Context every other binding is built from.
	 */
	@Provides @Singleton @NonNull
	Context provideContext() {
		return theApp;
	}
}
