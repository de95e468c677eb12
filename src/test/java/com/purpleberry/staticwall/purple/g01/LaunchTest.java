/*
 * Checks the launch path: whether the splash screen's ad loads or fails, MainCategory opens and
 * the splash finishes.
 */
package com.purpleberry.staticwall.purple.g01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import ads.AdEvent;
import app.ui.AdCallback;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());

    @Test
    public void launcherShowsItsAdThenOpensMainCategory() {
        Prestitial splash = Robolectric.buildActivity(Prestitial.class, launch).setup().get();
        // The splash stores its banner as the shared AppConfig.adView during onCreate.
        assertSame(splash.findViewById(R.id.adView), AppConfig.adView);
        // One second of main looper time lets the ad load and lets the 100 ms check reach
        // MainCategory.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(splash.adHandled && AppConfig.adLoaded);
        assertEquals(View.VISIBLE, AppConfig.adView.getVisibility());
        assertEquals(MainCategory.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void failedAdStillOpensMainCategory() {
        // Only create runs here; the failure is then fed in by hand as code 3.
        Prestitial splash = Robolectric.buildActivity(Prestitial.class, launch).create().get();
        new AdCallback(splash, 2).onAdFailedToLoad(new AdEvent(3));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, AppConfig.adView.getVisibility());
        // Code 3 with the default connected network stores adState false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("adState", true));
        assertEquals(MainCategory.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
