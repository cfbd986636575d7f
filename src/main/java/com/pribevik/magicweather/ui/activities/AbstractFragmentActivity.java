package com.pribevik.magicweather.ui.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.pribevik.magicweather.R;

/** Activity that shows one fragment in flFragmentContainer */
public abstract class AbstractFragmentActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fragment_container);
        // a recreated activity gets its fragment back from the FragmentManager
        if (bundle == null) {
            addFragment(getSupportFragmentManager());
        }
    }

    public abstract void addFragment(FragmentManager fm);
}
