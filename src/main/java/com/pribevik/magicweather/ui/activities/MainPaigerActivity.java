/*
 * Hosts the main screen: a ViewPager with current weather first and the forecast second, tied to a
 * tab strip, plus an options menu that opens settings. The titles array sets both the page count
 * and the tab labels.
 */
package com.pribevik.magicweather.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.pribevik.magicweather.R;
import com.pribevik.magicweather.ui.fragments.CurrentWeatherFragment;
import com.pribevik.magicweather.ui.fragments.ForecastWeatherFragment;

/** Main screen: current weather and forecast tabs */
public class MainPaigerActivity extends AppCompatActivity {

    ViewPager vpPages;
    TabLayout tlTabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_paiger);
        // Must follow setContentView, since binding looks views up in the inflated layout.
        ButterKnife.bind(this);

        final int[] titles = {R.string.tab_current, R.string.tab_forecast};
        vpPages.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is current weather and any other position is the forecast.
                // FragmentPagerAdapter calls this only when its FragmentManager holds no fragment
                // for that position yet, so a swipe does not make a new instance.
                return position == 0 ? CurrentWeatherFragment.newInstance() : ForecastWeatherFragment.newInstance();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        // Called after setAdapter so the tabs are built from getCount and getPageTitle.
        tlTabs.setupWithViewPager(vpPages);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        // Items other than settings go to the superclass, which reports them as unhandled.
        return super.onOptionsItemSelected(item);
    }
}
