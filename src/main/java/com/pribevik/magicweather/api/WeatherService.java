/*
 * Declares the Retrofit endpoints for current weather and daily forecasts, looked up either by
 * city name or by coordinates. Each method returns an RxJava Observable that emits the parsed
 * response. Units and language go through unchanged as query parameters.
 */
package com.pribevik.magicweather.api;

import com.pribevik.magicweather.mvp.dao.weather.CurrentWeather;
import com.pribevik.magicweather.mvp.dao.weather.ForecastWeatherDaily;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface WeatherService {

    @GET("weather?")
    Observable<CurrentWeather> getCurrentWeatherByCity(@Query("q") String city, @Query("units") String units, @Query("lang") String lang);

    @GET("weather?")
    Observable<CurrentWeather> getCurrentWeatherByCoords(@Query("lat") double latitude, @Query("lon") double longitude, @Query("units") String units, @Query("lang") String lang);

    /**
     * The two forecast overloads differ only in how the location is given; cnt sets how many days
     * are requested.
     */
    @GET("forecast/daily?")
    Observable<ForecastWeatherDaily> getForecastWeather(@Query("q") String city, @Query("cnt") int daysCnt, @Query("units") String units, @Query("lang") String lang);

    @GET("forecast/daily?")
    Observable<ForecastWeatherDaily> getForecastWeather(@Query("lat") double latitude, @Query("lon") double longitude, @Query("cnt") int daysCnt, @Query("units") String units, @Query("lang") String lang);

}
