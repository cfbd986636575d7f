/*
 * Moshi fills threeH from the JSON key "3h", which is not a legal Java name.
 */
package com.pribevik.magicweather.mvp.dao.weather;

import com.squareup.moshi.Json;

public class Rain {
	@Json(name = "3h")
	public double threeH;
}
