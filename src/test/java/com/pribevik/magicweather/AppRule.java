/*
 * Static helpers that play the device's part in Robolectric tests: granting the location
 * permission, setting the last known GPS fix, advancing the main looper until a condition holds,
 * and reading TextView text. Tests usually grant or set a location first, then start an activity
 * or widget, then waitFor what it shows.
 */
package com.pribevik.magicweather;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Assert;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** What the host does for the app in the tests: permission, location, time passing. */
public final class AppRule {

    private AppRule() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void grantLocation(double lat, double lon) {
        // Only ACCESS_FINE_LOCATION is granted; other permissions are left as they are.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        setLocation(lat, lon);
    }

    public static void setLocation(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        // The fix is stamped with the current wall-clock time, so it reads as just taken.
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** Runs the main looper (frames included) until the condition holds, for at most 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        // nanoTime is used because Joda's fixed clock in some tests does not affect it, so the 10
        // s limit stays real.
        long deadline = System.nanoTime() + Duration.ofSeconds(10).toNanos();
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > deadline) {
                Assert.fail("timed out");
            }
            // Each round moves the main looper's clock 50 ms ahead and runs what is due. The real
            // 10 ms sleep gives background threads time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static String text(View root, int id) {
        // This throws ClassCastException if the view is not a TextView and NullPointerException if
        // root lacks the id.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
