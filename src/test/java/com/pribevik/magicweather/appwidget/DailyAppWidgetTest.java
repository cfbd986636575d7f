/*
 * Robolectric tests for the daily weather widgets. Each test creates a widget through the shadow
 * AppWidgetManager, lets AppRule.waitFor run the app until the city is filled in, and checks the
 * rendered views. They cover a normal update for two widget classes and a tap, the
 * permission-error state and its settings link, the configuration activity's Done button, and the
 * background colour chosen by hour. realClock undoes any fixed Joda clock after each test.
 */
package com.pribevik.magicweather.appwidget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.pribevik.magicweather.R;
import com.pribevik.magicweather.ui.activities.DailyWidgetConfigurationActivity;
import com.pribevik.magicweather.ui.activities.MainPaigerActivity;
import com.pribevik.magicweather.utils.BackgroundUtils;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.time.Duration;

import static com.pribevik.magicweather.AppRule.app;
import static com.pribevik.magicweather.AppRule.grantLocation;
import static com.pribevik.magicweather.AppRule.setLocation;
import static com.pribevik.magicweather.AppRule.text;
import static com.pribevik.magicweather.AppRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DailyAppWidgetTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own shadow.
     */
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app()));

    @After
    public void realClock() {
        // Restores the system clock, so an hour fixed by atHour does not leak into later tests.
        DateTimeUtils.setCurrentMillisSystem();
    }

    private static void atHour(int hour) {
        // Fixes Joda's clock at hour:00:00.000 today in the default zone; for example, atHour(13)
        // makes the widget's update time read 13:00.
        DateTimeUtils.setCurrentMillisFixed(new DateTime().withTime(hour, 0, 0, 0).getMillis());
    }

    private static int background(View widget) {
        // The cast fails unless the background is a plain ColorDrawable, so this also asserts a
        // solid colour.
        return ((ColorDrawable) widget.findViewById(R.id.rlAppwidgetLayout).getBackground()).getColor();
    }

    private View loaded(int widgetId) {
        // getViewFor stays null until the provider has produced views, and an empty city means the
        // weather response has not arrived yet.
        waitFor(() -> widgets.getViewFor(widgetId) != null && !text(widgets.getViewFor(widgetId), R.id.tvCity).isEmpty());
        return widgets.getViewFor(widgetId);
    }

    @Test
    public void updateShowsTheWeatherOfTheLastLocationAndATapOpensTheApp() {
        atHour(13);
        grantLocation(35.690, 139.692);
        // createWidget assigns a new id and runs the provider's update for it.
        View color = loaded(widgets.createWidget(ColorDailyAppWidget.class, R.layout.layout_appwidget_color_daily));
        assertEquals("Tokyo", text(color, R.id.tvCity));
        assertTrue(text(color, R.id.tvTemp).matches("-?\\d+°C"));
        assertTrue(Character.isUpperCase(text(color, R.id.tvWeatherDescr).charAt(0)));
        // Only the first seven characters, the fixed hour and its separator, are checked.
        assertEquals("13:00, ", text(color, R.id.tvUpdatedAt).substring(0, 7));
        assertEquals(View.VISIBLE, color.findViewById(R.id.rlAppwidgetLayout).getVisibility());
        // At 13:00 the colour widget takes the day background; backgroundFollowsTheHour covers the
        // other bands.
        assertEquals(app().getColor(R.color.background_day), background(color));

        // Moving the fix before the second widget exists shows that each update reads the last
        // known location at that moment.
        setLocation(64.147, -21.942);
        View black = loaded(widgets.createWidget(BlackDailyAppWidget.class, R.layout.layout_appwidget_color_daily));
        assertEquals("Reykjavik", text(black, R.id.tvCity));
        // This widget uses the same layout, but its background is the black widget colour instead
        // of the hour's colour.
        assertEquals(app().getColor(R.color.widget_background_black), background(black));

        // The click fires the PendingIntent set on the root layout, and the shadow records the
        // activity it starts.
        black.findViewById(R.id.rlAppwidgetLayout).performClick();
        Intent open = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainPaigerActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void withoutLocationPermissionTheErrorOpensTheAppSettings() {
        // A location is set but the permission is never granted, so the update shows the error
        // state at once with no wait.
        setLocation(35.690, 139.692);
        int id = widgets.createWidget(ColorDailyAppWidget.class, R.layout.layout_appwidget_color_daily);
        View widget = widgets.getViewFor(id);
        assertEquals(View.VISIBLE, widget.findViewById(R.id.llPermissionError).getVisibility());
        assertEquals(View.INVISIBLE, widget.findViewById(R.id.pbLoading).getVisibility());

        widget.findViewById(R.id.llPermissionError).performClick();
        Intent settings = shadowOf(app()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.pribevik.magicweather", settings.getDataString());

        // still denied after the last re-check: the error stays
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11 * 40));
        // The view is fetched again because later updates replace the widget's views.
        assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById(R.id.llPermissionError).getVisibility());
    }

    @Test
    public void doneEndsTheConfigurationAndTheWidgetShowsTheWeather() {
        grantLocation(30.044, 31.236);
        // Any id works. Binding it and storing its provider info lets both the configuration
        // activity and the later update resolve ColorDailyAppWidget for it.
        int id = 42;
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app(), ColorDailyAppWidget.class);
        widgets.bindAppWidgetId(id, info.provider);
        widgets.putWidgetInfo(id, info);

        // The configuration activity reads its widget id from this extra.
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        DailyWidgetConfigurationActivity activity =
                Robolectric.buildActivity(DailyWidgetConfigurationActivity.class, configure).setup().get();
        activity.findViewById(R.id.btnDone).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The result must echo the same id; the default of -1 catches a missing extra.
        assertEquals(id, shadow.getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        // Done must also start an update of the bound widget, which loaded waits for.
        assertEquals("Cairo", text(loaded(id), R.id.tvCity));
    }

    @Test
    public void backgroundFollowsTheHour() {
        // The hours probe each band: 4 is still night and 5 already morning, then 12 is day, 18
        // evening and 22 night again.
        int[][] hourToColor = {{4, R.color.background_night}, {5, R.color.background_morning},
                {12, R.color.background_day}, {18, R.color.background_evening}, {22, R.color.background_night}};
        for (int[] pair : hourToColor) {
            atHour(pair[0]);
            // The comparison is between colour resource ids, and the hour is the failure message.
            assertEquals("hour " + pair[0], pair[1], BackgroundUtils.getWidgetBackgroundByTime());
        }
    }
}
