/*
 * Empty class with no fields or methods; only its type carries information.
 */
package com.pribevik.magicweather.event;

public class EventPersmissionAccepted {
}
