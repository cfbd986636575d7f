/*
 * Drives the current-weather screen by finding the device location, fetching current conditions
 * for it from the weather service, and turning the result into display text for an attached view.
 * loadWeatherWithPermissions checks the fine-location permission and either asks for it or goes on
 * to loadCurrentWeather. loadCurrentWeather reads the last known location, saves its coordinates
 * to preferences, and requests weather in the unit system named by the temperature preference. The
 * network call runs on a new thread and its result is handled on the main thread, where the
 * weather and resolved city are kept in fields for the getters and for shareCurrentWeather. A
 * one-shot location update is held as a subscription that detachView cancels.
 */
package com.pribevik.magicweather.mvp.presenters;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.support.v4.content.PermissionChecker;

import com.bumptech.glide.RequestManager;
import com.pribevik.magicweather.R;
import com.pribevik.magicweather.api.WeatherService;
import com.pribevik.magicweather.mvp.dao.weather.CurrentWeather;
import com.pribevik.magicweather.mvp.views.CurrentWeatherView;
import com.pribevik.magicweather.utils.DateTimeUtils;
import com.pribevik.magicweather.utils.LocationUtils;
import com.pribevik.magicweather.utils.Preferences;
import com.pribevik.magicweather.utils.StringUtils;
import com.pribevik.magicweather.utils.WeatherIconsMapper;
import com.pribevik.magicweather.utils.WeatherUtils;
import com.google.android.gms.location.LocationRequest;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.orhanobut.logger.Logger;

import java.util.Locale;

import javax.inject.Inject;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CurrentWeatherPresenter extends MvpBasePresenter<CurrentWeatherView> {
    /**
     * Request code passed with the fine-location permission request; the permission result handler
     * must compare against this value to recognise the answer.
     */
    public static final int REQUEST_FINE_LOCATION = 123;
    public static final int PERMISSION_REQUEST_CODE = 234;

    WeatherService weatherService;
    Context context;
    RequestManager requestManager;
    ReactiveLocationProvider locationProvider;
    Preferences preferences;
    /**
     * Latest weather received in onNext, set whether or not a view is attached;
     * shareCurrentWeather reads from it.
     */
    private CurrentWeather weather;
    /**
     * Kept so detachView can unsubscribe; each call to loadCurrentWeather replaces it with a new
     * subscription.
     */
    private Subscription locationUpdates;

    /**
     * Labels are read once from resources in the constructor. loadCurrentWeather sets
     * tempDegStr to the label of the unit it requests.
     */
    private String lastUpdStr, tempDegStr, msStr, city;


    /**
     * Dependencies arrive through constructor injection; CurrentWeatherPresenter_Factory shows the
     * argument order used.
     */
    @Inject
    CurrentWeatherPresenter(Context context, RequestManager requestManager, ReactiveLocationProvider locationProvider, Preferences preference,
                            WeatherService weatherService) {
        this.context = context;
        this.requestManager = requestManager;
        this.locationProvider = locationProvider;
        preferences = preference;
        this.weatherService = weatherService;
        lastUpdStr = context.getString(R.string.last_updated);
        tempDegStr = context.getString(R.string.temp_deg);
        msStr = context.getString(R.string.m_s);
    }

    @Override
    public void detachView(boolean retainPresenterInstance) {
        // The base class detaches the view first, then the pending location update is cancelled;
        // the null check covers a detach before any load has started.
        super.detachView(retainPresenterInstance);
        if (locationUpdates != null) {
            locationUpdates.unsubscribe();
        }
    }

    /**
     * Needs an attached view, because the activity and fragment come from it. When permission is
     * missing it only asks for it, through the view's snackbar if a rationale should be shown or
     * directly with REQUEST_FINE_LOCATION otherwise, and loads nothing; loading here happens only
     * when permission is already granted.
     */
    public void loadWeatherWithPermissions(boolean isSwipeToRefresh) {
        String permission = Manifest.permission.ACCESS_FINE_LOCATION;
        Activity activity = getView().getCurrentActivity();
        MvpFragment fragment = getView().getFragment();

        // Any result other than PERMISSION_GRANTED is treated as missing permission.
        int res = PermissionChecker.checkSelfPermission(activity, permission);
        if (res != PackageManager.PERMISSION_GRANTED) {
            if (fragment.shouldShowRequestPermissionRationale(permission)) {
                getView().showSnackBarAndRequest();
            } else {
                fragment.requestPermissions(new String[]{permission}, REQUEST_FINE_LOCATION);
                // load with user permission
            }
        } else {
            loadCurrentWeather(isSwipeToRefresh);
        }
    }

    public void loadCurrentWeather(boolean forSwipeToRefresh) {
        final Locale locale = context.getResources().getConfiguration().locale;
        // Unit mode and temperature label are reset together on every load so the label always
        // matches the requested units: a preference of "F" or "f" gives "imperial" and the
        // Fahrenheit label, any other value gives "metric" and the default label.
        String mode = "metric";
        tempDegStr = context.getString(R.string.temp_deg);
        if (preferences.getTempratureMetric().equalsIgnoreCase("F")) {
            mode = "imperial";
            tempDegStr = context.getString(R.string.temp_deg_F);
        }
        // Copied into an effectively final local so the lambda below can capture it.
        final String finalMode = mode;


        // For swipe-to-refresh loads the loading view is neither shown here nor hidden later,
        // while setLoadingDone runs on both kinds of load.
        if (!forSwipeToRefresh && isViewAttached())
            getView().showLoading();

        // The weather request starts only when the last known location is emitted; failures of the
        // location stream go to onError, which shows the play services error rather than the
        // weather error.
        locationProvider
                .getLastKnownLocation()
                .subscribe(location -> {
                    double lat = location.getLatitude();
                    double lon = location.getLongitude();
                    // Coordinates are stored before the request, so preferences keep them even
                    // when the weather call fails.
                    preferences.setLatLon(lat, lon);
                    Logger.d("location: " + lat + "," + lon);
                    // The language argument is the device locale's language code, for example
                    // "en".
                    weatherService.getCurrentWeatherByCoords(lat, lon, finalMode, locale.getLanguage())
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<CurrentWeather>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Failures are logged, and an attached view stops loading
                                    // and shows the error.
                                    try {
                                        if (e != null && e.getMessage() != null) {
                                            Logger.d(e.getMessage());
                                        }
                                    }catch (Exception rr){
                                        rr.printStackTrace();
                                    }
                                    if (isViewAttached()) {
                                        if (!forSwipeToRefresh)
                                            getView().hideLoading();
                                        getView().setLoadingDone();
                                        getView().showToastError(R.string.weather_error);
                                    }
                                }

                                @Override
                                public void onNext(CurrentWeather currentWeather) {
                                    // Stored before the attachment check, so sharing works with
                                    // the latest data even after the view was away during the
                                    // load.
                                    weather = currentWeather;
                                   if(isViewAttached()){
                                       if (!forSwipeToRefresh)
                                           getView().hideLoading();

                                       // The city is resolved from both the device location and
                                       // the response, then kept in the field for getCity and
                                       // sharing and saved to preferences.
                                       city = LocationUtils.getCityByLocation(context, location, currentWeather);
                                       preferences.setCity(city);

                                       getView().showCurrentWeather(currentWeather);
                                       getView().setLoadingDone();
                                   }
                                }
                            });

                }, throwable -> onError(throwable));


        // Asks for exactly one fresh fix; the emitted location is not used here. Detaching the
        // view stops the request.
        LocationRequest request = LocationRequest.create()
                .setNumUpdates(1)
                .setFastestInterval(1000);

        locationUpdates = locationProvider.getUpdatedLocation(request)
                .subscribe(location -> {

                }, throwable -> onError(throwable));
    }

    //region Getters weather attributes

    public String getCity() {
        return city;
    }

    public String getUpdatedDate() {
        // Ignores any weather data and returns whatever DateTimeUtils formats for the widget.
        return DateTimeUtils.getDateForWidget();
    }

    public String getWeatherDescription(CurrentWeather weatherData) {
        // Uses only the first entry of the weather list.
        return StringUtils.capitalizeFirstChar(weatherData.weather.get(0).description);
    }

    public String getTemp(CurrentWeather weatherData) {
        // Math.round rounds half up before formatting, so 12.5 becomes 13 and -2.5 becomes -2; the
        // label is the one chosen by the latest load.
        return WeatherUtils.getTemp((int) Math.round(weatherData.main.temp), tempDegStr);
    }

    public String getWind(CurrentWeather weatherData) {
        // The speed is printed as a double with a leading space, so 3.5 gives " 3.5 " followed by
        // the speed label.
        return " " + weatherData.wind.speed + " " + msStr;
    }

    public String getPressure(CurrentWeather weatherData) {
        // Multiplies the pressure by 0.75006375541921 and rounds, so 1013 gives 759.81 and then
        // 760, followed by the pressure label.
        return Math.round(weatherData.main.pressure * 0.75006375541921) + " " + context.getString(R.string.pressure_val);
    }

    public String getHumidity(CurrentWeather weatherData) {
        // Appends a percent sign, so 65 gives "65%".
        return weatherData.main.humidity + "%";
    }

    public String getWindDirection(CurrentWeather weatherData) {
        return WeatherUtils.getWindDirection(context, weatherData.wind.deg);
    }

    //endregion

    public int getWeatherIconPath(CurrentWeather weatherData) {
        // Maps the first weather entry's id to a drawable resource id.
        return WeatherIconsMapper.getIconById(weatherData.weather.get(0).id);
    }

    /**
     * Shares the last loaded temperature and description, the city, and a store link built from
     * this package name through a chooser. Android requires FLAG_ACTIVITY_NEW_TASK when the
     * context starting an activity is not itself an Activity.
     */
    public void shareCurrentWeather() {
        // Unlike getWeatherDescription, the description is used as received, without capitalising
        // its first character.
        String weatherAsStr = WeatherUtils.getTemp((int) Math.round(weather.main.temp), tempDegStr) + " " + weather.weather.get(0).description;
        String appLink = "market://details?id=" + context.getPackageName();

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_msg, city, weatherAsStr, appLink));
        sendIntent.setType("text/plain");

        Intent activityIntent = Intent.createChooser(sendIntent, context.getResources().getText(R.string.share_title));
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(activityIntent);
    }

    /**
     * Reports location failures to the view, if one is attached.
     */
    public void onError(Throwable throwable) {
        if (isViewAttached())
            getView().showToastError(R.string.play_services_error);
    }
}
