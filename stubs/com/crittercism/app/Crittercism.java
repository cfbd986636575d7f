/*
 * Stand-in for the Crittercism crash-reporting agent, which no package registry serves. Crash
 * reports go nowhere: initialize only notes that it was called.
 */
package com.crittercism.app;

import android.content.Context;
import android.util.Log;

public final class Crittercism {

    private Crittercism() {
    }

    public static void initialize(Context context, String appId) {
        Log.i("Crittercism", "stand-in: crash reporting is off (app id " + appId + ")");
    }
}
