/*
 * Settings screen built from the preference XML. It keeps two summaries in step with stored values
 * and reschedules the notification job when related settings change. onCreate loads the screen,
 * resolves the three keys from string resources and registers on the default SharedPreferences.
 * Each write to those preferences then reaches onSharedPreferenceChanged, which matches keys
 * case-insensitively. initNotificationJob cancels any unfinished job before scheduling a new one
 * from the stored time and the current time.
 */
package com.pribevik.magicweather.ui.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.pribevik.magicweather.R;
import com.pribevik.magicweather.utils.DateTimeUtils;
import com.pribevik.magicweather.utils.Preferences;
import com.pribevik.magicweather.utils.background.NotificationJob;
import com.pribevik.magicweather.utils.preference.PreferenceFragment;

public class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    private String notificationTimeKey;
    private String notificationKey;
    private String tempKey;
    private Preference preferenceTemperature;
    private Preference preferenceNotificationTime;
    private Preferences preferences;

    static public SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_screen);
        notificationTimeKey = getString(R.string.notification_time_key);
        notificationKey = getString(R.string.notification_available_key);
        tempKey = getString(R.string.pref_temp_key);
        preferences = Preferences.getInstance(getContext());

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Listens to the default SharedPreferences until onDestroy, so a change to any key arrives
        // in onSharedPreferenceChanged.
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        preferenceTemperature = getPreferenceScreen().findPreference(tempKey);
        // Summaries are set once here because the listener only fires on later changes.
        preferenceTemperature.setSummary(preferences.getTempratureMetric());
        preferenceNotificationTime = getPreferenceScreen().findPreference(notificationTimeKey);
        preferenceNotificationTime.setSummary(preferences.getNotificationTime());
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate; without it, the preferences would keep calling
        // into a destroyed fragment.
        PreferenceManager.getDefaultSharedPreferences(getActivity()).unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key.equalsIgnoreCase(notificationTimeKey)) {
            preferenceNotificationTime.setSummary(preferences.getNotificationTime());
            // A new time reschedules the job whether or not notifications are switched on.
            initNotificationJob();
        }
        if (key.equalsIgnoreCase(tempKey)) {
            preferenceTemperature.setSummary(preferences.getTempratureMetric());
        }
        if (key.equalsIgnoreCase(notificationKey)) {
            // Switching notifications on schedules the job, and switching them off cancels it.
            if (preferences.isNotificate()) {
                initNotificationJob();
            } else {
                NotificationJob.cancelJob();
            }
        }
    }

    private void initNotificationJob() {
        // Cancelling a pending job first keeps the old and new schedules from both being queued.
        if (!NotificationJob.isJobFinished()) {
            NotificationJob.cancelJob();
        }
        final String currentTime = DateTimeUtils.getCurrentTime(getContext());
        // Index 0 is used as the hour and index 1 as the minute, so an array {8, 30} schedules for
        // 8:30.
        final int[] notificationTimes = preferences.getNotificationTimeAsArray();
        final int notificationHour = notificationTimes[0];
        final int notificationMinute = notificationTimes[1];
        final int currentHour = DateTimeUtils.getCurrentHour(currentTime);
        final int currentMinute = DateTimeUtils.getCurrentMinute(currentTime);
        NotificationJob.scheduleJob(notificationHour, notificationMinute, currentHour, currentMinute);
    }
}
