/*
 * Mutable holder nesting Coord, Wind, Clouds, Rain, Sys, Main and a list of Weather entries, plus
 * id, cod, dt and name.
 */
package com.pribevik.magicweather.mvp.dao.weather;

import java.util.List;

public class CurrentWeather {
	public int id;
	public int cod;
	public Coord coord;
	public Wind wind;
	public Clouds clouds;
	public Rain rain;
	public long dt;
	public Sys sys;
	public List<Weather> weather;
	public Main main;
	public String name;
}
