package com.pribevik.magicweather.utils.background;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.v14.PlatformAlarmServiceExact;
import com.pribevik.magicweather.ui.activities.MainPaigerActivity;
import com.pribevik.magicweather.utils.Preferences;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.concurrent.TimeUnit;

import static com.pribevik.magicweather.AppRule.app;
import static com.pribevik.magicweather.AppRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationJobTest {

    /** What the system does when the job's alarm goes off. */
    private static void fireAlarm() throws PendingIntent.CanceledException {
        ShadowAlarmManager alarms = shadowOf(app().getSystemService(android.app.AlarmManager.class));
        alarms.getNextScheduledAlarm().operation.send();
        waitFor(() -> shadowOf(app()).peekNextStartedService() != null);
        Intent service = shadowOf(app()).getNextStartedService();
        Robolectric.buildService(PlatformAlarmServiceExact.class, service).create().startCommand(0, 1);
    }

    @Test
    public void aRunPostsTheWeatherOfTheSavedPlaceAndSchedulesTheNextDay() throws Exception {
        DateTimeUtils.setCurrentMillisFixed(new DateTime().withTime(7, 30, 0, 0).getMillis());
        Preferences preferences = Preferences.getInstance(app());
        preferences.setLatLon(55.756, 37.617);
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("pref_notification_time", "07:30").commit();
        NotificationJob.scheduleJob(7, 30, 7, 29);
        fireAlarm();

        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Moscow", shadowOf(notification).getContentTitle().toString());
        assertTrue(shadowOf(notification).getContentText().toString().matches("-?\\d+°C [A-Z].*"));
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainPaigerActivity.class.getName(), open.getComponent().getClassName());

        waitFor(() -> JobManager.instance().getAllJobRequestsForTag(NotificationJob.TAG).size() == 1);
        assertEquals(TimeUnit.DAYS.toMillis(1),
                JobManager.instance().getAllJobRequestsForTag(NotificationJob.TAG).iterator().next().getStartMs());
    }

    @After
    public void realClock() {
        DateTimeUtils.setCurrentMillisSystem();
    }
}
