/*
 * Moshi maps the JSON keys temp_min and temp_max onto tempMin and tempMax; the other fields match
 * by name.
 */
package com.pribevik.magicweather.mvp.dao.weather;

import com.squareup.moshi.Json;

public class Main {
	public double temp;
	
	@Json(name = "temp_min")
	public double tempMin;
	@Json(name = "temp_max")
	public double tempMax;
	
	public int humidity;
	public double pressure;
}
