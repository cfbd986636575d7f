/*
 * Holds one public int named all, and no behaviour.
 */
package com.pribevik.magicweather.mvp.dao.weather;

public class Clouds {
	public int all;
}
