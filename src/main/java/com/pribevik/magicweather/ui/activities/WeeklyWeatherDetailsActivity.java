/*
 * Shows the details for one forecast day. The parcelable the launching intent carries under
 * WeatherDetailsFragment.EXTRA_WEATHER is passed to a new WeatherDetailsFragment, which is placed
 * in the container.
 */
package com.pribevik.magicweather.ui.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.pribevik.magicweather.R;
import com.pribevik.magicweather.ui.fragments.WeatherDetailsFragment;

/** Activity with detailed weekly weather */
public class WeeklyWeatherDetailsActivity extends AbstractFragmentActivity {

    /**
     * The launching intent must carry extras; getExtras returns null when it has none, and the
     * call below then throws.
     */
    @Override
    public void addFragment(FragmentManager fm) {
        // add proper fragment
        Fragment fragment =
            WeatherDetailsFragment.newInstance(getIntent().getExtras().getParcelable(WeatherDetailsFragment.EXTRA_WEATHER));

        FragmentTransaction transaction = fm.beginTransaction();
        // replace removes any fragment already in the container, so repeated calls leave exactly
        // one details fragment there.
        transaction.replace(R.id.flFragmentContainer, fragment);
        transaction.commit();

    }
}
