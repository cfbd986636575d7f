/*
 * Plain data holder: numeric id, name, country string and a Coord.
 */
package com.pribevik.magicweather.mvp.dao.weather;

public class City {
    public int id;
    public String name;
    public Coord coord;
    public String country;
}
