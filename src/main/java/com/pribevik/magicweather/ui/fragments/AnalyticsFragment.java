/*
 * Base for MVP fragments that report a screen view to Google Analytics each time their view is
 * created. It uses the application's default tracker and the fragment's simple class name as the
 * screen name.
 */
package com.pribevik.magicweather.ui.fragments;

import android.os.Bundle;
import android.view.View;

import com.pribevik.magicweather.app.TheApp;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.hannesdorfmann.mosby.mvp.MvpView;

public abstract class AnalyticsFragment<V extends MvpView, P extends MvpBasePresenter<V>> extends MvpFragment<V, P> {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after the superclass has finished its view setup, once per view creation, so
        // recreating the view sends another hit.
        sendAnalytics();
    }

    protected void sendAnalytics() {
        // The hosting application must be TheApp; any other Application class makes this cast
        // throw ClassCastException.
        Tracker t = ((TheApp)getActivity().getApplication()).getDefaultTracker();
        // Subclasses are reported under their own names, for example CurrentWeatherFragment.
        t.setScreenName(getClass().getSimpleName());
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
