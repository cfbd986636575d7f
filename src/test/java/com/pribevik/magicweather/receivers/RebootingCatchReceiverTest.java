/*
 * Sends BOOT_COMPLETED twice to show that the boot receiver follows the notification preference.
 * With pref_notification true, the notification job ends up scheduled; with it false, the job ends
 * up finished. commit() writes synchronously so the receiver reads the new value, and the test
 * polls because the job changes after the broadcast returns.
 */
package com.pribevik.magicweather.receivers;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.pribevik.magicweather.utils.background.NotificationJob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.pribevik.magicweather.AppRule.app;
import static com.pribevik.magicweather.AppRule.waitFor;

@RunWith(RobolectricTestRunner.class)
public class RebootingCatchReceiverTest {

    @Test
    public void bootReschedulesWhenNotificationsAreOnAndCancelsWhenOff() {
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("pref_notification", true).commit();
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        waitFor(() -> !NotificationJob.isJobFinished());

        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("pref_notification", false).commit();
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        waitFor(NotificationJob::isJobFinished);
    }
}
