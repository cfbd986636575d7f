/*
 * Two public doubles, speed and deg, with no range checks.
 */
package com.pribevik.magicweather.mvp.dao.weather;

public class Wind {
	public double speed;
	public double deg;
}
