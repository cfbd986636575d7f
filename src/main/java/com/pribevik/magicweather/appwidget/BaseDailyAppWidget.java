/*
 * Shared base for home-screen weather widgets. On each update it reads the unit and city
 * preferences and checks fine-location permission. With permission it fetches current weather for
 * the last known location; without it, it shows a permission error that links to the app's
 * settings page. While permission is missing, a Handler runnable re-checks every 40 seconds and
 * loads weather once it is granted, stopping after a fixed number of tries. Subclasses supply
 * showWeather, which fills the RemoteViews before they are pushed to AppWidgetManager.
 */
package com.pribevik.magicweather.appwidget;

import android.Manifest;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.content.PermissionChecker;
import android.view.View;
import android.widget.RemoteViews;

import com.pribevik.magicweather.R;
import com.pribevik.magicweather.api.WeatherService;
import com.pribevik.magicweather.app.TheApp;
import com.pribevik.magicweather.mvp.dao.weather.CurrentWeather;
import com.pribevik.magicweather.ui.activities.MainPaigerActivity;
import com.pribevik.magicweather.utils.LocationUtils;
import com.pribevik.magicweather.utils.Preferences;
import com.orhanobut.logger.Logger;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public abstract class BaseDailyAppWidget extends AppWidgetProvider {

    @Inject
    Context context;
    @Inject
    ReactiveLocationProvider locationProvider;
    @Inject
    Preferences preferences;
    @Inject
    WeatherService weatherService;
    /**
     * Set by loadWeather on every update and read later by the asynchronous callbacks and by the
     * subclasses' showWeather.
     */
    protected Locale locale;
    protected String tempDegStr;
    protected String units = "metric";
    protected String city;
    protected String lastUpdStr;
    /**
     * Bound to the Looper of the thread that constructs this provider; it runs the permission
     * re-check loop.
     */
    private Handler handler = new Handler();
    private Runnable updateRunnable;
    // number of permission re-checks already scheduled
    int counter = 0;

    public BaseDailyAppWidget() {
        super();
        // Fields are filled from the static app component, so TheApp.onCreate must already have
        // built it when the provider is instantiated.
        TheApp.getAppComponent().inject(this);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        // Removes only the runnable last stored in updateRunnable.
        if (updateRunnable != null) {
            handler.removeCallbacks(updateRunnable);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each widget id gets its own RemoteViews from the color daily layout, whatever the
        // subclass is; the tap action that opens the main activity is set before loading starts.
        int N = appWidgetIds.length;
        for (int i = 0; i < N; i++) {
            int appWidgetId = appWidgetIds[i];

            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_appwidget_color_daily);
            setUsualIntent(views);
            loadWeather(appWidgetManager, appWidgetId, views);
        }
    }

    public void setApplicationSettingsIntent(RemoteViews views) {
        // Opens the system app-details screen for this package and is bound to the error panel, so
        // a tap there leads to the settings screen instead of the app.
        Intent intentSettings = new  Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,Uri.parse("package:"+context.getPackageName()));
        PendingIntent pendingIntentSettings = PendingIntent.getActivity(context, 0,  intentSettings, 0);
        views.setOnClickPendingIntent(R.id.llPermissionError, pendingIntentSettings);
    }

    public void setUsualIntent(RemoteViews views) {
        Intent intent = new Intent(context, MainPaigerActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        views.setOnClickPendingIntent(R.id.rlAppwidgetLayout, pendingIntent);
    }


    private void loadWeather(final AppWidgetManager appWidgetManager, final int appWidgetId, final RemoteViews views) {
        // Preferences are re-read on every update, so a changed city or temperature unit shows up
        // on the next refresh.
        city = preferences.getCity();
        locale = context.getResources().getConfiguration().locale;
        units = "metric";
        lastUpdStr = context.getString(R.string.last_updated);
        tempDegStr = context.getString(R.string.temp_deg);

        // Any value other than F, ignoring case, keeps metric units and the default degree suffix;
        // for example, "f" switches the request to imperial units and the F suffix.
        if (preferences.getTempratureMetric().equalsIgnoreCase("F")) {
            units = "imperial";
            tempDegStr = context.getString(R.string.temp_deg_F);
        }

        Logger.d("update widget");
        final boolean isGranted = PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;

        if (!isGranted) {
            showPermissionsError(views);
            setApplicationSettingsIntent(views);
            // re-check the permission periodically until granted or the retry limit is reached
            updateRunnable = new Runnable() {
                @Override
                public void run() {
                    Logger.d("update widget runnable " + counter);
                    // Pushes the current views again on every run, including the error state,
                    // before checking the permission.
                    appWidgetManager.updateAppWidget(appWidgetId, views);

                    // The first run is 40 seconds after posting, with counter at 0. Counter
                    // reaches 10 on the eleventh run, about 440 seconds in. The re-checks then
                    // stop, and without permission the error stays.
                    final boolean granted = PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED;
                    if (counter == 10 || granted) {
                        handler.removeCallbacks(this);
                        if (granted) {
                            setUsualIntent(views);
                            requestWeather(appWidgetManager, views, appWidgetId);
                        }
                        return;
                    }

                    counter++;
                    // Removing before re-posting keeps at most one pending copy of this runnable.
                    handler.removeCallbacks(this);
                    int delayBetweenCalls = 40;
                    handler.postDelayed(this, TimeUnit.SECONDS.toMillis(delayBetweenCalls));
                }
            };
            // The first re-check comes 40 seconds later. The counter is reset only when permission
            // is found granted, so a new round continues from the count an earlier round left
            // behind.
            handler.postDelayed(updateRunnable, TimeUnit.SECONDS.toMillis(40));
            appWidgetManager.updateAppWidget(appWidgetId, views);
        } else {
            // Reset so that a later loss of permission starts with a full set of re-checks.
            counter = 0;
            setUsualIntent(views);
            requestWeather(appWidgetManager, views, appWidgetId);
        }
    }

    public void requestWeather(final AppWidgetManager appWidgetManager, final RemoteViews views,
                                      final int appWidgetId) {
        //noinspection MissingPermission
        locationProvider.getLastKnownLocation().subscribe(new Action1<Location>() {
            @Override
            public void call(final Location location) {
                double lat = location.getLatitude();
                double lon = location.getLongitude();
                // Coordinates are saved before the network call, so they are kept even if the
                // request fails.
                preferences.setLatLon(lat, lon);
                // The language code is sent as lang. The request runs on a new thread and results
                // arrive on the main thread.
                weatherService.getCurrentWeatherByCoords(lat, lon, units, locale.getLanguage())
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<CurrentWeather>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors are only logged; the views keep what they showed, such as
                                // the loading spinner, and no retry is scheduled.
                                try {
                                    if(e != null && e.getMessage() != null) {
                                        Logger.d(e.getMessage());
                                    }
                                } catch (Exception e1) {
                                }
                            }

                            @Override
                            public void onNext(final CurrentWeather currentWeather) {
                                // The city name is derived from the location and the response,
                                // then saved before showWeather runs, since subclasses read the
                                // city back from preferences.
                                city = LocationUtils.getCityByLocation(context, location, currentWeather);
                                preferences.setCity(city);

                                showWeather(currentWeather, views);
                                // showWeather only changes the RemoteViews; nothing reaches the
                                // screen until this call.
                                appWidgetManager.updateAppWidget(appWidgetId, views);
                            }
                        });
            }
        });
    }

    public void showPermissionsError(RemoteViews views) {
        // Hides the spinner and shows the error panel; all other views keep their current
        // visibility.
        views.setViewVisibility(R.id.pbLoading, View.INVISIBLE);
        views.setViewVisibility(R.id.llPermissionError, View.VISIBLE);
    }

    /**
     * Implementations fill the views from the response; the caller pushes them afterwards, so they
     * need not call updateAppWidget.
     */
    public abstract void showWeather(CurrentWeather currentWeather, RemoteViews views);
}
