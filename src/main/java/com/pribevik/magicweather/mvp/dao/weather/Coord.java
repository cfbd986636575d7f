/*
 * Pair of public doubles, lon and lat, with no validation or range checks.
 */
package com.pribevik.magicweather.mvp.dao.weather;

public class Coord {
	public double lon;
	public double lat;
}
