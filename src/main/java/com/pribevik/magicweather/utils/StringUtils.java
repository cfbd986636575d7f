/*
 * Upper-cases the first character of a string, returning null and empty input unchanged.
 */
package com.pribevik.magicweather.utils;

public class StringUtils {

    public static String capitalizeFirstChar(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }
}
