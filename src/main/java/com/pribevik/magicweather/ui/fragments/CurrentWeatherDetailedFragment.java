/*
 * Plain fragment with no layout or logic of its own; newInstance returns a new instance.
 */
package com.pribevik.magicweather.ui.fragments;

import android.support.v4.app.Fragment;

public class CurrentWeatherDetailedFragment extends Fragment {

	public static CurrentWeatherDetailedFragment newInstance() {
		return new CurrentWeatherDetailedFragment();
	}

}
