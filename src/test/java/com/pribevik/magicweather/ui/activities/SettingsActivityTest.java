/*
 * Drives SettingsActivity's preference fragment with Joda's clock fixed at 06:30. The
 * temperature-unit summary must follow its value. The notification checkbox and time must schedule
 * a single NotificationJob, whose start delay is checked in whole minutes. Turning notifications
 * off must leave the job finished.
 */
package com.pribevik.magicweather.ui.activities;

import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.pribevik.magicweather.R;
import com.pribevik.magicweather.ui.fragments.SettingsFragment;
import com.pribevik.magicweather.utils.background.NotificationJob;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import static com.pribevik.magicweather.AppRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @After
    public void realClock() {
        // Undoes the fixed clock so later tests see real time.
        DateTimeUtils.setCurrentMillisSystem();
    }

    private static long pendingDelayMinutes() {
        // Exactly one pending request must exist, so each reschedule has to replace the earlier
        // one rather than add to it.
        Set<JobRequest> pending = JobManager.instance().getAllJobRequestsForTag(NotificationJob.TAG);
        assertEquals(1, pending.size());
        // The delay is converted with truncation; for example, 5,400,000 ms becomes 90 minutes.
        return TimeUnit.MILLISECONDS.toMinutes(pending.iterator().next().getStartMs());
    }

    @Test
    public void unitSummaryFollowsTheValueAndTheNotificationSettingsScheduleTheJob() {
        // The clock is fixed at today 06:30:00.000 in the default zone, the base for the delays
        // below.
        DateTimeUtils.setCurrentMillisFixed(new DateTime().withTime(6, 30, 0, 0).getMillis());
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        assertEquals(activity.getString(R.string.settings_title), activity.getTitle().toString());
        waitFor(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        // The activity's only fragment is the SettingsFragment.
        SettingsFragment fragment = (SettingsFragment) activity.getSupportFragmentManager().getFragments().get(0);

        ListPreference unit = (ListPreference) fragment.getPreferenceScreen().findPreference("pref_temp");
        assertEquals("C", unit.getSummary());
        unit.setValue("F");
        // The summary changes with setValue itself, with no waiting.
        assertEquals("F", unit.getSummary());

        // on at the default time, 08:00: one run pending, 90 minutes from 06:30
        ((CheckBoxPreference) fragment.getPreferenceScreen().findPreference("pref_notification")).setChecked(true);
        assertEquals(90, pendingDelayMinutes());

        // an earlier time than now moves it to tomorrow
        EditTextPreference time = (EditTextPreference) fragment.getPreferenceScreen().findPreference("pref_notification_time");
        time.setText("06:00");
        assertEquals("06:00", time.getSummary());
        // 06:00 is 30 minutes before 06:30, so the next run is 24 h − 30 min = 1410 minutes away.
        assertEquals(23 * 60 + 30, pendingDelayMinutes());

        ((CheckBoxPreference) fragment.getPreferenceScreen().findPreference("pref_notification")).setChecked(false);
        // Unchecking takes effect at once, with no looper pass needed before the check.
        assertTrue(NotificationJob.isJobFinished());
    }
}
