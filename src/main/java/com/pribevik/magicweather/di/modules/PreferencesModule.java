/*
 * Dagger module binding Preferences to what Preferences.getInstance returns for the injected
 * Context, scoped @Singleton and marked non-null.
 */
package com.pribevik.magicweather.di.modules;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pribevik.magicweather.utils.Preferences;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class PreferencesModule {

	@Provides @Singleton @NonNull
	Preferences providePreferences(Context context){
		return Preferences.getInstance(context);
	}
}
