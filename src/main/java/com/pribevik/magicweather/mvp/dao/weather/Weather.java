/*
 * @Parcel marks it for Weather$$Parcelable, which writes these fields in reverse order.
 */
package com.pribevik.magicweather.mvp.dao.weather;

import org.parceler.Parcel;

@Parcel
public class Weather {

	public int id;
	public String main;
	public String description;
	public String icon;

}
