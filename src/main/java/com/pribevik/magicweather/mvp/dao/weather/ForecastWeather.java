/*
 * @Parcel marks it for ForecastWeather$$Parcelable, which writes all five public fields.
 */
package com.pribevik.magicweather.mvp.dao.weather;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ForecastWeather {

	public long dt;
	public int humidity;
	public double pressure;
	public Temp temp;
	public List<Weather> weather;


}
