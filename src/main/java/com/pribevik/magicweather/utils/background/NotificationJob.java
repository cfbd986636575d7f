/*
 * Posts a daily weather notification as a job of the android-job library and keeps itself
 * recurring. When coordinates are saved, onRunJob blocks on the service's Observable for the
 * current weather, in the chosen units and the device language, and then builds the notification.
 * Whatever happens, its finally block schedules the next run from the saved notification time and
 * the current clock. scheduleJob and cancelJob are also called from outside, both keyed by TAG.
 */
package com.pribevik.magicweather.utils.background;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.pribevik.magicweather.R;
import com.pribevik.magicweather.api.WeatherService;
import com.pribevik.magicweather.mvp.dao.weather.CurrentWeather;
import com.pribevik.magicweather.ui.activities.MainPaigerActivity;
import com.pribevik.magicweather.utils.DateTimeUtils;
import com.pribevik.magicweather.utils.Preferences;
import com.pribevik.magicweather.utils.StringUtils;
import com.pribevik.magicweather.utils.WeatherIconsMapper;
import com.pribevik.magicweather.utils.WeatherUtils;
import com.orhanobut.logger.Logger;

import java.util.concurrent.TimeUnit;

/**
 * The daily weather notification: fetches the current weather for the saved coordinates, posts it
 * and schedules the next day's run.
 */
public class NotificationJob extends Job {

    public static final String TAG = "NotificationJob";
    public static final int NOTIFICATION_ID = 1;
    private static final String CHANNEL_ID = "daily_weather";
    private static final int MINUTES_IN_DAY = 24 * 60;

    private final Context context;
    private final Preferences preferences;
    private final WeatherService weatherService;

    public NotificationJob(Context context, Preferences preferences, WeatherService weatherService) {
        this.context = context;
        this.preferences = preferences;
        this.weatherService = weatherService;
    }

    @NonNull
    @Override
    protected Result onRunJob(@NonNull Params params) {
        try {
            // Without saved coordinates nothing is fetched or shown, yet the run still counts as a
            // success and the next run is scheduled.
            if (preferences.hasLatLon()) {
                boolean fahrenheit = preferences.getTempratureMetric().equalsIgnoreCase("F");
                // toBlocking().first() waits on the job's thread for the first result; a failed or
                // empty response surfaces here as a runtime exception.
                CurrentWeather weather = weatherService.getCurrentWeatherByCoords(preferences.getLat(), preferences.getLon(),
                        fahrenheit ? "imperial" : "metric",
                        context.getResources().getConfiguration().locale.getLanguage())
                        .toBlocking().first();
                showNotification(weather, context.getString(fahrenheit ? R.string.temp_deg_F : R.string.temp_deg));
            }
            return Result.SUCCESS;
        } catch (RuntimeException e) {
            Logger.d("notification job: " + e.getMessage());
            return Result.FAILURE;
        } finally {
            // Runs after success and failure alike, so one failed fetch does not end the daily
            // cycle. The current time is rendered as "HH:mm" and parsed back into hour and minute.
            String currentTime = DateTimeUtils.getCurrentTime(context);
            int[] hourAndMin = preferences.getNotificationTimeAsArray();
            scheduleJob(hourAndMin[0], hourAndMin[1], DateTimeUtils.getCurrentHour(currentTime),
                    DateTimeUtils.getCurrentMinute(currentTime));
        }
    }

    private void showNotification(CurrentWeather weather, String tempDegStr) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android O and later need a channel before a notification can be posted. Recreating
            // an existing channel only updates its name, so this can run on every post.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notification_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        PendingIntent openApp = PendingIntent.getActivity(context, 0,
                new Intent(context, MainPaigerActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        // A saved city name wins over the API's name; an empty saved value counts as none.
        String city = preferences.getCity().isEmpty() ? weather.name : preferences.getCity();
        // The temperature is rounded to a whole number first, so 18.5 becomes 19 before the unit
        // label is added.
        String text = WeatherUtils.getTemp((int) Math.round(weather.main.temp), tempDegStr) + " "
                + StringUtils.capitalizeFirstChar(weather.weather.get(0).description);
        // The fixed id means each day's notification replaces the previous one rather than
        // stacking.
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(WeatherIconsMapper.getIconById(weather.weather.get(0).id))
                .setContentTitle(city)
                .setContentText(text)
                .setContentIntent(openApp)
                .setAutoCancel(true)
                .build());
    }

    /**
     * Schedules the one pending run at the given time: later today, else tomorrow.
     */
    public static void scheduleJob(int notificationHour, int notificationMinute, int currentHour, int currentMinute) {
        // Works in minutes since midnight. For an 08:00 setting at 09:30: 480 - 570 = -90, plus
        // 1440 gives 1350 minutes, which is tomorrow at 08:00.
        int delayMinutes = (notificationHour * 60 + notificationMinute) - (currentHour * 60 + currentMinute);
        // A delay of zero also moves a day ahead, so a run that ends in its own minute is not
        // rescheduled for right now.
        if (delayMinutes <= 0) {
            delayMinutes += MINUTES_IN_DAY;
        }
        new JobRequest.Builder(TAG)
                .setExact(TimeUnit.MINUTES.toMillis(delayMinutes))
                .build()
                .schedule();
    }

    public static void cancelJob() {
        JobManager.instance().cancelAllForTag(TAG);
    }

    /**
     * True when no run is pending.
     */
    public static boolean isJobFinished() {
        return JobManager.instance().getAllJobRequestsForTag(TAG).isEmpty();
    }
}
