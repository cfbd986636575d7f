/*
 * Shows the full details of one forecast day, passed in as a fragment argument, above an ad
 * banner. newInstance stores a Parcelable under EXTRA_WEATHER. onViewCreated unwraps it with
 * Parceler, hands it to the presenter and then sets the activity title from the presenter.
 * showWeatherDetails fills every text and image view from the presenter's getters. The component
 * is fetched in onCreateView, before createPresenter needs it.
 */
package com.pribevik.magicweather.ui.fragments;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribevik.magicweather.R;
import com.pribevik.magicweather.app.TheApp;
import com.pribevik.magicweather.di.components.WeatherDetailsComponent;
import com.pribevik.magicweather.mvp.dao.weather.ForecastWeather;
import com.pribevik.magicweather.mvp.presenters.WeatherDetailsPresenter;
import com.pribevik.magicweather.mvp.views.WeatherDetailsView;
import com.pribevik.magicweather.utils.BackgroundUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.parceler.Parcels;

/*
Show visible information about forecast weather
 */
public class WeatherDetailsFragment extends AnalyticsFragment<WeatherDetailsView, WeatherDetailsPresenter> implements WeatherDetailsView {

    /**
     * Shared with ForecastWeatherFragment, which uses it for the Intent extra. Here it is the
     * argument-bundle key.
     */
    public static final String EXTRA_WEATHER = "weather";

    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvDailyTemp)
    TextView tvDailyTemp;
    @BindView(R.id.tvMaxTemp)
    TextView tvMaxTemp;
    @BindView(R.id.tvMinTemp)
    TextView tvMinTemp;
    @BindView(R.id.tvEveTemp)
    TextView tvEveTemp;
    @BindView(R.id.tvNightlyTemp)
    TextView tvNightlyTemp;
    @BindView(R.id.tvMornTemp)
    TextView tvMornTemp;
    @BindView(R.id.tvPressure)
    TextView tvPressure;
    @BindView(R.id.tvHumidity)
    TextView tvHumidity;
    @BindView(R.id.ivWeatherIcon)
    ImageView ivWeatherIcon;
    @BindView(R.id.rlRoot)
    View rlRoot;
    @BindView(R.id.adView)
    AdView adView;
    @BindView(R.id.tvWeatherDescr)
    TextView tvWeatherDescr;
    WeatherDetailsComponent component;

    /**
     * The parcel is expected to come from Parcels.wrap of a ForecastWeather, because onViewCreated
     * unwraps it as one.
     */
    public static WeatherDetailsFragment newInstance(Parcelable parcel) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_WEATHER, parcel);
        WeatherDetailsFragment fragment = new WeatherDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public WeatherDetailsFragment() {
        //Required for instantiate fragment
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection happens before inflation here, the reverse of ForecastWeatherFragment. Either
        // order works as long as both happen before createPresenter.
        component = TheApp.getWeatherDetailsComponent();
        component.inject(this);
        View view = inflater.inflate(R.layout.fragment_weekly_weather_details, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BackgroundUtils.setBackground(rlRoot);
        Bundle arguments = getArguments();
        // With no arguments or no weather key, nothing is handed to the presenter and the title is
        // left alone. Only the background and the ad are set up.
        if (arguments != null && arguments.containsKey(EXTRA_WEATHER)) {
            // Unwrapping gives back the ForecastWeather wrapped by ForecastWeatherFragment.
            ForecastWeather forecastWeather = Parcels.unwrap(arguments.getParcelable(EXTRA_WEATHER));
            presenter.showForecastWeather(forecastWeather);
            // The title is requested only after the presenter has been given the forecast.
            getActivity().setTitle(presenter.getTitle());
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public WeatherDetailsPresenter createPresenter() {
        return component.presenter();
    }

    @Override
    public void showWeatherDetails(ForecastWeather forecastWeather) {
        // setImageResource takes a drawable resource ID, so getWeatherIconPath must return an int
        // resource ID, not a file path.
        ivWeatherIcon.setImageResource(presenter.getWeatherIconPath());
        tvCity.setText(presenter.getCity());
        tvDailyTemp.setText(presenter.getDailyTemp());
        tvEveTemp.setText(presenter.getEveTemp());
        tvHumidity.setText(presenter.getHumidity());
        tvMaxTemp.setText(presenter.getMaxTemp());
        tvMinTemp.setText(presenter.getMinTemp());
        tvMornTemp.setText(presenter.getMornTemp());
        tvNightlyTemp.setText(presenter.getNightlyTemp());
        tvPressure.setText(presenter.getPressure());
        tvWeatherDescr.setText(presenter.getWeatherDescription());
    }
}
