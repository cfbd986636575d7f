/*
 * Dagger module binding a RequestManager from Glide.with on the injected Context, scoped
 * @Singleton and marked non-null.
 */
package com.pribevik.magicweather.di.modules;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class GlideModule {

	@Provides @Singleton @NonNull
	RequestManager provideGlide(Context context) {
		return Glide.with(context);
	}
}
