/*
 * Holds a country string and two long values, sunrise and sunset.
 */
package com.pribevik.magicweather.mvp.dao.weather;

public class Sys {
	public String country;
	public long sunrise;
	public long sunset;
}
