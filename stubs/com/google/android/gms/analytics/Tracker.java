/*
 * Stand-in for Google Analytics' Tracker: keeps the screen name, sends the hits nowhere.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    private String screenName;

    Tracker() {
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.d("Tracker", "stand-in, not sent: " + screenName + " " + hit);
    }
}
