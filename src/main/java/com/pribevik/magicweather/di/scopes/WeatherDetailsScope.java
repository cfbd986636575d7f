/*
 * Custom javax.inject scope annotation, kept at runtime, and it declares no members.
 */
package com.pribevik.magicweather.di.scopes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Retention(RetentionPolicy.RUNTIME)
@Scope
public @interface WeatherDetailsScope {
}
