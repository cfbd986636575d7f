/*
 * Settings screen that titles itself and places a SettingsFragment into the flFragmentContainer
 * view when addFragment is called with a fragment manager.
 */
package com.pribevik.magicweather.ui.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.pribevik.magicweather.R;
import com.pribevik.magicweather.ui.fragments.SettingsFragment;

/** Activity in which user can change settings */
public class SettingsActivity extends AbstractFragmentActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // set activity title
        setTitle(R.string.settings_title);
    }

    @Override
    public void addFragment(FragmentManager fm) {
        // add proper fragment
        FragmentTransaction transaction = fm.beginTransaction();
        // Each call creates a new SettingsFragment instance and adds it to the container.
        transaction.add(R.id.flFragmentContainer, SettingsFragment.newInstance());
        // commit is asynchronous; the fragment appears once the manager runs its pending
        // transactions.
        transaction.commit();
    }
}
