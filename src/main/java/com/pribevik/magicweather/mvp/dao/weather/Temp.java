/*
 * @Parcel marks it for Temp$$Parcelable, which writes these six doubles in declaration order.
 */
package com.pribevik.magicweather.mvp.dao.weather;

import org.parceler.Parcel;

@Parcel
public class Temp {

	public double min;
	public double max;
	public double eve;
	public double night;
	public double day;
	public double morn;

}
