/*
 * Shows forecast days as RecyclerView rows and turns taps into a stream. A caller hands a list to
 * setWeatherList. RecyclerView then asks getItemCount and binds each visible row through
 * onBindViewHolder, which fills in day, date, description, rounded temperature and icon from one
 * ForecastWeather. The unit label is fixed when the adapter is built, so a later change to the
 * temperature setting shows only in a new adapter. Clicks go to a PublishSubject, so a subscriber
 * sees only taps made after it subscribed.
 */
package com.pribevik.magicweather.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.pribevik.magicweather.R;
import com.pribevik.magicweather.mvp.dao.weather.ForecastWeather;
import com.pribevik.magicweather.utils.DateTimeUtils;
import com.pribevik.magicweather.utils.Preferences;
import com.pribevik.magicweather.utils.StringUtils;
import com.pribevik.magicweather.utils.WeatherIconsMapper;
import com.pribevik.magicweather.utils.WeatherUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * One row a forecast day; a tap on a row emits that day through getPositionClicks().
 */
public class WeatherListAdapter extends RecyclerView.Adapter<WeatherListAdapter.ViewHolder> {

    private final Context context;
    private final RequestManager requestManager;
    private final String tempDegStr;
    /**
     * Every row's click listener shares this subject; getPositionClicks hands it out as a plain
     * Observable, so callers cannot push items into it.
     */
    private final PublishSubject<ForecastWeather> onClickSubject = PublishSubject.create();
    private List<ForecastWeather> weatherList = new ArrayList<>();

    @Inject
    public WeatherListAdapter(Context context, RequestManager requestManager, Preferences preferences) {
        this.context = context;
        this.requestManager = requestManager;
        tempDegStr = context.getString(preferences.getTempratureMetric().equalsIgnoreCase("F")
                ? R.string.temp_deg_F : R.string.temp_deg);
    }

    public void setWeatherList(List<ForecastWeather> weatherList) {
        // The list itself is kept, not copied, and notifyDataSetChanged rebinds every visible row.
        // Null is accepted; getItemCount then reports zero rows.
        this.weatherList = weatherList;
        notifyDataSetChanged();
    }

    public Observable<ForecastWeather> getPositionClicks() {
        return onClickSubject.asObservable();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forecast_weather, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each item needs at least one entry in its weather list, since the description and the
        // icon both come from entry 0.
        final ForecastWeather weather = weatherList.get(position);
        holder.tvDay.setText(DateTimeUtils.getDay(context, weather.dt));
        holder.tvDate.setText(DateTimeUtils.getFormattedDateForForcast(context, weather.dt));
        holder.tvWeatherDescr.setText(StringUtils.capitalizeFirstChar(weather.weather.get(0).description));
        // The day temperature is rounded before the label is added: 21.6 becomes 22 and 21.4
        // becomes 21.
        holder.tvTemp.setText(WeatherUtils.getTemp((int) Math.round(weather.temp.day), tempDegStr));
        requestManager.load(WeatherIconsMapper.getIconById(weather.weather.get(0).id)).into(holder.ivWeatherIcon);
        // The listener is set again on every bind, so a recycled row emits the day it now shows,
        // not the one it was first bound to.
        holder.itemView.setOnClickListener(v -> onClickSubject.onNext(weather));
    }

    @Override
    public int getItemCount() {
        return weatherList == null ? 0 : weatherList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvDay;
        final TextView tvDate;
        final TextView tvWeatherDescr;
        final TextView tvTemp;
        final ImageView ivWeatherIcon;

        ViewHolder(View view) {
            super(view);
            tvDay = view.findViewById(R.id.tvDay);
            tvDate = view.findViewById(R.id.tvDate);
            tvWeatherDescr = view.findViewById(R.id.tvWeatherDescr);
            tvTemp = view.findViewById(R.id.tvTemp);
            ivWeatherIcon = view.findViewById(R.id.ivWeatherIcon);
        }
    }
}
