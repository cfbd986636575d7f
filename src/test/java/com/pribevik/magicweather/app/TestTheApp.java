package com.pribevik.magicweather.app;

import android.content.Context;

import com.evernote.android.job.JobApi;
import com.evernote.android.job.JobManager;
import com.pribevik.magicweather.di.modules.NetworkModule;

import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.ServerSocket;

import weatherapi.StandInWeatherServer;

/**
 * Robolectric starts this in place of TheApp. It points the app at the stand-in weather server
 * (started once on this machine) and pauses the Choreographer, so that the endless progress
 * spinner lets the main looper go idle.
 */
public class TestTheApp extends TheApp {

    private static String apiUrl;

    /**
     * Robolectric creates the manifest's receivers (the widgets) before onCreate, where a device
     * creates them only when a broadcast comes, so TheApp's set-up runs here, before them.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        ShadowChoreographer.setPaused(true);
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, baseUrl());
        // each test is a new process to the app: no JobManager yet
        ReflectionHelpers.setStaticField(JobManager.class, "instance", null);
        for (JobApi api : JobApi.values()) {
            api.invalidateCachedProxy();
        }
        super.onCreate();
    }

    @Override
    public void onCreate() {
        // done in attachBaseContext
    }

    /** The framework knows the application only after attach. */
    @Override
    public Context getApplicationContext() {
        Context context = super.getApplicationContext();
        return context != null ? context : this;
    }

    String baseUrl() {
        return apiUrl();
    }

    /** The app with the network down: nothing listens at its API address. */
    public static class Offline extends TestTheApp {
        @Override
        String baseUrl() {
            try (ServerSocket closed = new ServerSocket(0)) {
                return "http://127.0.0.1:" + closed.getLocalPort() + "/data/2.5/";
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static synchronized String apiUrl() {
        if (apiUrl == null) {
            try {
                apiUrl = "http://127.0.0.1:" + StandInWeatherServer.start(0).getAddress().getPort() + "/data/2.5/";
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return apiUrl;
    }
}
