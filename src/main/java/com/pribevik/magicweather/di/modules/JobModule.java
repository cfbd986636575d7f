/*
 * Dagger module binding one NotificationJob, built from the injected Context, Preferences and
 * WeatherService, scoped @Singleton and marked non-null.
 */
package com.pribevik.magicweather.di.modules;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pribevik.magicweather.api.WeatherService;
import com.pribevik.magicweather.utils.Preferences;
import com.pribevik.magicweather.utils.background.NotificationJob;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class JobModule {

	@Provides @Singleton @NonNull
	NotificationJob provideNotificationJob(Context context, Preferences preferences, WeatherService api){
		// Arguments go to the constructor in the order context, preferences, api.
		return new NotificationJob(context,preferences,api);
	}

}
