package com.pribevik.magicweather.di.modules;

import android.support.annotation.NonNull;

import com.pribevik.magicweather.api.WeatherService;

import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

@dagger.Module
public class NetworkModule {

	/**
	 * System property that points the app at another server with the same API, such as the
	 * stand-in in stubs/.
	 */
	public static final String BASE_URL_PROPERTY = "magicweather.api.url";
	public static final String BASE_URL = "https://api.openweathermap.org/data/2.5/";
	static final String API_KEY = "YOUR_OPENWEATHERMAP_API_KEY";

	/**
	 * Every request carries the API key as its appid parameter.
	 */
	@Provides @Singleton @NonNull
	WeatherService provideWeatherAPI() {
		OkHttpClient client = new OkHttpClient.Builder()
				.addInterceptor(chain -> {
					HttpUrl url = chain.request().url().newBuilder()
							.addQueryParameter("appid", API_KEY)
							.build();
					return chain.proceed(chain.request().newBuilder().url(url).build());
				})
				.build();
		return new Retrofit.Builder()
				.baseUrl(System.getProperty(BASE_URL_PROPERTY, BASE_URL))
				.client(client)
				.addConverterFactory(MoshiConverterFactory.create())
				.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
				.build()
				.create(WeatherService.class);
	}
}
