package com.pribevik.magicweather;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pribevik.magicweather.ui.activities.MainPaigerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.pribevik.magicweather.AppRule.grantLocation;
import static com.pribevik.magicweather.AppRule.text;
import static com.pribevik.magicweather.AppRule.waitFor;

/**
 * The README's start command: the host's part for one run of the app. The user has granted the
 * location permission and the device is at -Dlat/-Dlon; TheApp (TestTheApp, which also starts the
 * stand-in weather server) and MainPaigerActivity start as the manifest says, and what the two
 * tabs show is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        grantLocation(Double.parseDouble(System.getProperty("lat")), Double.parseDouble(System.getProperty("lon")));
        MainPaigerActivity activity = Robolectric.setupActivity(MainPaigerActivity.class);
        waitFor(() -> activity.getSupportFragmentManager().getFragments().size() == 2);
        View now = activity.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView forecast = activity.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.lvWeather);
        waitFor(() -> !text(now, R.id.tvCity).isEmpty() && forecast.getAdapter() != null);

        System.out.println("== " + activity.getString(R.string.tab_current) + ": " + text(now, R.id.tvCity) + ", "
                + text(now, R.id.tvTemp) + ", " + text(now, R.id.tvWeatherDescr) + " (" + text(now, R.id.tvLastUpdated) + ")");
        System.out.println("== " + activity.getString(R.string.tab_forecast) + ":");
        RecyclerView.Adapter adapter = forecast.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(forecast, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            System.out.println(String.format("%-10s %-12s %6s  %s", text(row.itemView, R.id.tvDay),
                    text(row.itemView, R.id.tvDate), text(row.itemView, R.id.tvTemp), text(row.itemView, R.id.tvWeatherDescr)));
        }
    }
}
