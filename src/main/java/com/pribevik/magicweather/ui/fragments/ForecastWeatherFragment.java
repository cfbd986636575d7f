/*
 * Shows a list of daily forecasts and opens a details screen when a row is tapped. After the
 * layout is inflated and bound, onCreateView fetches the app's forecast component and injects the
 * fragment. createPresenter reads that component, so it depends on onCreateView having run first.
 * onViewCreated starts a load, and the presenter reports back through the view methods below.
 * Further loads come from a pull-to-refresh gesture and from a permission-accepted event on the
 * EventBus.
 */
package com.pribevik.magicweather.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribevik.magicweather.R;
import com.pribevik.magicweather.adapters.WeatherListAdapter;
import com.pribevik.magicweather.app.TheApp;
import com.pribevik.magicweather.di.components.ForecastWeatherComponent;
import com.pribevik.magicweather.event.EventPersmissionAccepted;
import com.pribevik.magicweather.mvp.dao.weather.ForecastWeather;
import com.pribevik.magicweather.mvp.dao.weather.ForecastWeatherDaily;
import com.pribevik.magicweather.mvp.presenters.ForecastWeatherPresenter;
import com.pribevik.magicweather.mvp.views.ForecastWeatherView;
import com.pribevik.magicweather.ui.activities.WeeklyWeatherDetailsActivity;
import com.pribevik.magicweather.utils.BackgroundUtils;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.parceler.Parcels;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ForecastWeatherFragment extends AnalyticsFragment<ForecastWeatherView, ForecastWeatherPresenter> implements ForecastWeatherView {

    /**
     * Set in onCreateView; supplies the presenter and a fresh adapter for every forecast result.
     */
    ForecastWeatherComponent component;
    @BindView(R.id.srlRefresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.lvWeather)
    RecyclerView lvWeather;
    @BindView(R.id.pbProgress)
    CircularProgressView pbLoading;
    @BindView(R.id.rlRoot)
    View rlRoot;
    @BindView(R.id.flRoot)
    View flRoot;
    @BindView(R.id.adView)
    AdView adView;

    /**
     * Replaced by a new adapter each time showForecastWeather runs.
     */
    WeatherListAdapter adapter;

    public static ForecastWeatherFragment newInstance() {
        return new ForecastWeatherFragment();
    }

    public ForecastWeatherFragment() {
        //Required for instantiate fragment
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays registered from onCreate until the matching unregister in onDestroy, so permission
        // events can arrive even while no view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_week_weather, container, false);
        // Binding must come before any use of the @BindView fields below.
        ButterKnife.bind(this, view);
        component = TheApp.getForecastWeatherComponent();
        component.inject(this);
        return view;
    }

    @Override
    public ForecastWeatherPresenter createPresenter() {
        return component.presenter();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle){
        super.onViewCreated(view, bundle);
        BackgroundUtils.setBackground(flRoot);
        srlRefresh.setColorSchemeResources(BackgroundUtils.getSwipeToRefreshColor());
        // The RecyclerView's own size is not recalculated when items change, because the list
        // fills a fixed area.
        lvWeather.setHasFixedSize(true);
        RecyclerView.LayoutManager lManager = new LinearLayoutManager(getActivity());
        lvWeather.setLayoutManager(lManager);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The first load passes false, while a swipe passes true; the presenter decides what the
        // flag changes.
        presenter.loadForecastWeather(false);
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadForecastWeather(true);
            }
        });
    }

    /**
     * With EventBus's default thread mode, this runs on whichever thread posted the event.
     */
    @Subscribe
    public void onPermissionAcceptedEvent(EventPersmissionAccepted event){
        presenter.loadForecastWeather(false);
    }

    @Override
    public void showLoading() {
        // INVISIBLE keeps the content's layout space, so nothing shifts when it reappears.
        rlRoot.setVisibility(View.INVISIBLE);
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        rlRoot.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setLoaded() {
        // Only stops the swipe spinner; the full-screen progress view is handled separately by
        // hideLoading.
        srlRefresh.setRefreshing(false);
    }

    @Override
    public void showForecastWeather(ForecastWeatherDaily forecastWeather) {
        // Each result gets a new adapter from the component and a new subscription to that
        // adapter's click stream, then replaces whatever adapter the list had.
        adapter = component.adapter();
        adapter.setWeatherList(forecastWeather.list);
        adapter.getPositionClicks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ForecastWeather>() {
                    @Override
                    public void call(ForecastWeather forecastWeather) {
                        Intent i = new Intent(getActivity(), WeeklyWeatherDetailsActivity.class);
                        // Parcels.wrap turns the ForecastWeather into a Parcelable stored under
                        // the key that WeatherDetailsFragment reads back.
                        i.putExtra(WeatherDetailsFragment.EXTRA_WEATHER, Parcels.wrap(forecastWeather));
                        startActivity(i);
                    }
                });
        lvWeather.setAdapter(adapter);
    }

    @Override
    public void showToastError(int messageId) {
        // messageId is a string resource ID, not literal text.
        Toast.makeText(getContext(), messageId, Toast.LENGTH_SHORT).show();
    }
}
