package com.pribevik.magicweather.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.pribevik.magicweather.R;
import com.pribevik.magicweather.event.EventPersmissionAccepted;
import com.pribevik.magicweather.ui.activities.MainPaigerActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.pribevik.magicweather.AppRule.app;
import static com.pribevik.magicweather.AppRule.grantLocation;
import static com.pribevik.magicweather.AppRule.setLocation;
import static com.pribevik.magicweather.AppRule.text;
import static com.pribevik.magicweather.AppRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CurrentWeatherFragmentTest {

    /**
     * Matches an optional minus, whole degrees, the degree sign, then C or F; for example, "-3°C"
     * gives group 1 "-3" and group 2 "C".
     */
    private static final Pattern TEMP = Pattern.compile("(-?\\d+)°([CF])");

    /**
     * Kept in a field so tests can reach the activity's shadow after start().
     */
    private MainPaigerActivity activity;

    private View start() {
        activity = Robolectric.setupActivity(MainPaigerActivity.class);
        // The pager adds fragments after setup, so this waits for at least one before reading
        // index 0.
        waitFor(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        return activity.getSupportFragmentManager().getFragments().get(0).getView();
    }

    private static int temp(View view, String unit) {
        Matcher m = TEMP.matcher(text(view, R.id.tvTemp));
        // The displayed text is the failure message, so a mismatch shows what was on screen.
        assertTrue(text(view, R.id.tvTemp), m.matches());
        assertEquals(unit, m.group(2));
        return Integer.parseInt(m.group(1));
    }

    private static void pullToRefresh(View view) {
        SwipeRefreshLayout srl = view.findViewById(R.id.srlRefresh);
        // Calls the listener stored in the private mListener field, which does what a completed
        // pull gesture does without simulating touches.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(srl, "mListener").onRefresh();
    }

    @Test
    public void showsTheWeatherOfTheLocationAndRefreshesInTheChosenUnit() {
        grantLocation(51.507, -0.128);
        View view = start();
        // The city stays empty until the response arrives.
        waitFor(() -> !text(view, R.id.tvCity).isEmpty());
        assertEquals("London", text(view, R.id.tvCity));
        String description = text(view, R.id.tvWeatherDescr);
        assertTrue(description, Character.isUpperCase(description.charAt(0)));
        // The last-updated text is a two-digit hour and minute, a comma and a space, then any
        // text.
        assertTrue(text(view, R.id.tvLastUpdated).matches("\\d\\d:\\d\\d, .+"));
        int celsius = temp(view, "C");
        // A null latest toast means no error path ran.
        assertNull(ShadowToast.getLatestToast());

        // the unit set to F: a pull reloads with an imperial request
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("pref_temp", "F").commit();
        pullToRefresh(view);
        // The text ends in F only after the reload with the new unit has finished.
        waitFor(() -> text(view, R.id.tvTemp).endsWith("F"));
        int fahrenheit = temp(view, "F");
        // Since F = C × 1.8 + 32, the 2.5 margin allows for both readings being rounded to whole
        // degrees; for example, 14 °C gives 57.2, so 55 to 59 °F pass.
        assertTrue(celsius + " " + fahrenheit, Math.abs(fahrenheit - (celsius * 1.8 + 32)) <= 2.5);

        // C again, and another place
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("pref_temp", "C").commit();
        // The new location is set before the pull so the refresh reads it.
        setLocation(-33.869, 151.209);
        pullToRefresh(view);
        waitFor(() -> text(view, R.id.tvCity).equals("Sydney"));
        // For the new place, only the format and unit are checked.
        temp(view, "C");
    }

    @Test
    public void aLocationFailureToastsTheError() {
        grantLocation(45.815, 15.982);
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // With every provider disabled there is no way to get a fix, and the failure surfaces as a
        // toast.
        for (String provider : manager.getAllProviders()) {
            shadowOf(manager).setProviderEnabled(provider, false);
        }
        start();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The play_services_error string is the message expected for this location failure.
        assertEquals(app().getString(R.string.play_services_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharesCityTemperatureAndDescription() {
        grantLocation(45.815, 15.982);
        View view = start();
        waitFor(() -> !text(view, R.id.tvCity).isEmpty());

        shadowOf(activity).clickMenuItem(R.id.action_share);
        // Sharing goes through a chooser, and the actual share intent is its EXTRA_INTENT.
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text must hold the city, a colon, the temperature as displayed and a space;
        // the description may differ in case, and the store link comes last.
        assertTrue(shared, shared.contains("Zagreb: " + text(view, R.id.tvTemp) + " "));
        assertTrue(shared, shared.toLowerCase().contains(text(view, R.id.tvWeatherDescr).toLowerCase()));
        assertTrue(shared, shared.endsWith("market://details?id=com.pribevik.magicweather"));
    }

    /**
     * Counts permission-granted events; the class and method are public so EventBus can find and
     * call the subscriber.
     */
    public static class PermissionEvents {
        int count;

        @Subscribe
        public void on(EventPersmissionAccepted event) {
            count++;
        }
    }

    @Test
    public void grantingInTheSystemDialogLoadsTheWeatherAndTellsTheForecast() {
        setLocation(55.756, 37.617);
        View view = start();
        // No permission was granted, so the activity requested it on start, and that request
        // supplies the code for the reply.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        PermissionEvents events = new PermissionEvents();
        // Registering only around the result call makes the count cover exactly that delivery.
        // With EventBus's default posting mode, delivery happens synchronously inside the call.
        EventBus.getDefault().register(events);
        // The permission is granted in the shadow as well as in the result array, so the app's own
        // permission check also passes.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        EventBus.getDefault().unregister(events);
        assertEquals(1, events.count);
        // Moscow appears once the reload triggered by the grant completes.
        waitFor(() -> text(view, R.id.tvCity).equals("Moscow"));
    }

    @Test
    public void deniedPermissionShowsTheSnackbarWhoseActionOpensTheAppSettings() {
        setLocation(45.815, 15.982);
        View view = start();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // The first permission requested is fine location.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // Waits until the Snackbar's action button is in the window.
        waitFor(() -> activity.findViewById(android.support.design.R.id.snackbar_action) != null);
        assertEquals(activity.getString(R.string.msg_gps_permission_not_granted),
                text(activity.getWindow().getDecorView(), android.support.design.R.id.snackbar_text));
        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();

        // Settings is opened for a result, which is how the activity learns the user came back.
        Intent settings = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.pribevik.magicweather", settings.getDataString());

        // the user grants it there and comes back: both tabs reload
        PermissionEvents events = new PermissionEvents();
        EventBus.getDefault().register(events);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The return comes with RESULT_CANCELED, yet one event must follow, so the activity has to
        // re-check the permission itself rather than rely on the result code.
        shadow.receiveResult(settings, Activity.RESULT_CANCELED, null);
        EventBus.getDefault().unregister(events);
        assertEquals(1, events.count);
        // Zagreb appears once the tab has reloaded.
        waitFor(() -> text(view, R.id.tvCity).equals("Zagreb"));
    }
}
