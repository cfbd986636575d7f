/*
 * Restores the notification job after the device boots. On the boot-completed broadcast it checks
 * the notification preference. When notifications are enabled and isJobFinished reports true, it
 * schedules a job for the stored hour and minute, passing the current time as well. When
 * notifications are disabled, it cancels the job. Other actions do nothing.
 */
package com.pribevik.magicweather.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pribevik.magicweather.utils.DateTimeUtils;
import com.pribevik.magicweather.utils.Preferences;
import com.pribevik.magicweather.utils.background.NotificationJob;

public class RebootingCatchReceiver extends BroadcastReceiver {

    public static final String REBOOT_ACTION = "android.intent.action.BOOT_COMPLETED";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // This is reboot receiver so check for reboot action
        if (action.equals(REBOOT_ACTION)) {
            Preferences preferences = Preferences.getInstance(context);
            // check if needed to enable notifications
            if (preferences.isNotificate()) {
                // schedule job if it isn't active
                if (NotificationJob.isJobFinished()) {
                    String currentTime = DateTimeUtils.getCurrentTime(context);
                    int[] hourAndMin = preferences.getNotificationTimeAsArray();
                    // The arguments are the stored target hour and minute first, then the current
                    // hour and minute, both parsed from the same currentTime string.
                    NotificationJob.scheduleJob(hourAndMin[0], hourAndMin[1], DateTimeUtils.getCurrentHour(currentTime),
                        DateTimeUtils.getCurrentMinute(currentTime));
                }
            } else {
                NotificationJob.cancelJob();
            }
        }
    }
}
