/*
 * Holds the string constant that names this app's own C2D_MESSAGE permission.
 */
package com.pribevik.magicweather;

public final class Manifest
{
    public static final class permission
    {
        public static final java.lang.String C2D_MESSAGE = "com.pribevik.magicweather.permission.C2D_MESSAGE";
        }
    }
