/*
 * Holder for a cod string, message, count, a ForecastWeather list and a City.
 */
package com.pribevik.magicweather.mvp.dao.weather;

import java.util.List;

public class ForecastWeatherDaily {

	public String cod;
	public double message;
	public int cnt;
	public List<ForecastWeather> list;
	public City city;

}
