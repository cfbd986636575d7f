/*
 * Tests the two-tab main screen under Robolectric. With a granted location, it checks that the DI
 * components exist, the tab count and first title, that the fragments are current weather then
 * forecast, and that the settings menu item starts SettingsActivity. Under TestTheApp.Offline,
 * whose API address has no listener, both tabs must hide their spinner, keep their content visible
 * and toast the weather error.
 */
package com.pribevik.magicweather.ui.activities;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.pribevik.magicweather.R;
import com.pribevik.magicweather.app.TestTheApp;
import com.pribevik.magicweather.app.TheApp;
import com.pribevik.magicweather.ui.fragments.CurrentWeatherFragment;
import com.pribevik.magicweather.ui.fragments.ForecastWeatherFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.pribevik.magicweather.AppRule.app;
import static com.pribevik.magicweather.AppRule.grantLocation;
import static com.pribevik.magicweather.AppRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainPaigerActivityTest {

    @Test
    public void startsWithBothTabsAndOpensSettingsFromTheMenu() {
        grantLocation(45.815, 15.982);
        MainPaigerActivity activity = Robolectric.setupActivity(MainPaigerActivity.class);
        // TheApp's components must already be set up once setupActivity returns.
        assertNotNull(TheApp.getAppComponent());
        assertNotNull(TheApp.getWeatherDetailsComponent());

        TabLayout tabs = activity.findViewById(R.id.tlMainTabs);
        assertEquals(2, tabs.getTabCount());
        // This matches the English title, so it relies on the default test locale.
        assertEquals("Now", tabs.getTabAt(0).getText());
        ViewPager pager = activity.findViewById(R.id.vpPages);
        // The fragments are added on a later looper pass, so the count is polled rather than read
        // at once.
        waitFor(() -> activity.getSupportFragmentManager().getFragments().size() == 2);
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof CurrentWeatherFragment);
        assertTrue(activity.getSupportFragmentManager().getFragments().get(1) instanceof ForecastWeatherFragment);
        // The first tab is the one selected at start.
        assertEquals(0, pager.getCurrentItem());

        ShadowActivity shadow = shadowOf(activity);
        shadow.clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(application = TestTheApp.Offline.class)
    public void withoutNetworkBothTabsStopLoadingAndSayTheWeatherIsUnavailable() {
        grantLocation(45.815, 15.982);
        MainPaigerActivity activity = Robolectric.setupActivity(MainPaigerActivity.class);
        // Two toasts means one per tab: both the current and the forecast requests fail.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(app().getString(R.string.weather_error), ShadowToast.getTextOfLatestToast());
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            // After the failure, each fragment hides its progress bar and still shows its root
            // layout.
            assertEquals(View.INVISIBLE, tab.getView().findViewById(R.id.pbProgress).getVisibility());
            assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.rlRoot).getVisibility());
        }
    }
}
