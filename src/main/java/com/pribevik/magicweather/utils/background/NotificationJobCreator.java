package com.pribevik.magicweather.utils.background;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;
import com.pribevik.magicweather.app.TheApp;
import com.pribevik.magicweather.di.components.AppComponent;

/**
 * Hands JobManager the app component's NotificationJob for its tag.
 */
public class NotificationJobCreator implements JobCreator {

    @Override
    public Job create(String tag) {
        if (!NotificationJob.TAG.equals(tag)) {
            return null;
        }
        AppComponent component = TheApp.getAppComponent();
        NotificationJob job = component.notificationJob();
        // A Job runs once, and the component keeps a single instance: later runs get a new one.
        return job.isFinished()
                ? new NotificationJob(component.context(), component.preferenceUtils(), component.weatherService())
                : job;
    }
}
