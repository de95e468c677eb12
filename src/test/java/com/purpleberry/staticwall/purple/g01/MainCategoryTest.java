/*
 * Tests the category screen: the row's label and thumbnail load, the sampled thumbnail decode,
 * consent gating of the banner, how ad failures set adState, the menu buttons' intents and the
 * slide into the grid. start() idles the main looper once, so work posted during onCreate has run
 * before the checks.
 */
package com.purpleberry.staticwall.purple.g01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import ads.AdEvent;
import app.ui.AdCallback;
import app.ui.BitmapLoader;
import app.ui.CategoryAdapter;
import config.AppConfig;
import data.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class MainCategoryTest {
    /**
     * The test application's default preferences, the same store MainCategory and AppConfig use.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private static MainCategory start() {
        MainCategory main = Robolectric.buildActivity(MainCategory.class).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void categoryRowCountsWallpapersAndLoadsItsThumbnail() throws Exception {
        MainCategory main = start();
        ListView list = main.findViewById(R.id.list);
        CategoryAdapter adapter = (CategoryAdapter) list.getAdapter();
        ThreadPoolExecutor executor = (ThreadPoolExecutor) adapter.imageLoader.executor;
        // Waits until at least one task was submitted and all have finished, so the first
        // thumbnail load is done.
        Idle.until(() -> executor.getTaskCount() > 0 && executor.getCompletedTaskCount() == executor.getTaskCount());
        // Clearing the cache forces the next getView to miss and show the stub while a fresh task
        // decodes.
        adapter.imageLoader.memoryCache.cache.clear();
        View row = adapter.getView(0, null, list);
        // The label's %d is filled with the wallpaper count, three in these assets.
        assertEquals("All wallpapers (3)", ((TextView) row.findViewById(R.id.label)).getText().toString());
        ImageView thumbnail = row.findViewById(R.id.thumbnail);
        assertEquals(R.drawable.stub, shadowOf(shown(thumbnail)).getCreatedFromResId());
        // shutdown still runs the queued decode, and awaitTermination returns once it is done.
        executor.shutdown();
        assertTrue(executor.awaitTermination(10, TimeUnit.SECONDS));
        // The decoded bitmap reaches the view only through runOnUiThread, which runs here.
        ShadowLooper.idleMainLooper();
        Bitmap loaded = shown(thumbnail);
        assertEquals(400, loaded.getWidth());
        // The cache key is the thumbnail's asset path, and a later getView serves that same bitmap
        // without decoding.
        assertSame(loaded, adapter.imageLoader.memoryCache.cache.get("category.png").get());
        assertSame(loaded, shown((ImageView) adapter.getView(0, null, list).findViewById(R.id.thumbnail)));
    }

    @Test
    public void thumbnailsHalveWhileBothSidesStayAbove150AndNeedAMarkedStream() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        InputStream marked = new BufferedInputStream(context.getAssets().open("content/wide.png"));
        marked.mark(Integer.MAX_VALUE);
        Bitmap wide = BitmapLoader.decodeSampledStream(marked);
        assertEquals(600, wide.getWidth());
        assertEquals(300, wide.getHeight());
        // PushbackInputStream cannot mark, and for it decodeSampledStream returns null.
        assertNull(BitmapLoader.decodeSampledStream(new PushbackInputStream(context.getAssets().open("content/wide.png"))));
    }

    @Test
    public void withoutConsentNoAdLoadsAndWithItTheBannerShows() {
        // gdprApplies 1 with purpose consent 0 makes isConsentGiven false.
        prefs.edit().putInt("IABTCF_gdprApplies", 1).putString("IABTCF_PurposeConsents", "0").commit();
        // adLoaded is static and may still be true from an earlier test, so it is cleared first.
        AppConfig.adLoaded = false;
        MainCategory main = start();
        assertEquals(View.INVISIBLE, main.findViewById(R.id.adView).getVisibility());
        // Without consent, neither the load flag nor the stored adState is touched.
        assertFalse(AppConfig.adLoaded || prefs.contains("adState"));

        // A string starting with 1 gives consent, so a fresh MainCategory now loads the banner.
        prefs.edit().putString("IABTCF_PurposeConsents", "1").commit();
        main = start();
        assertSame(main.findViewById(R.id.adView), AppConfig.adView);
        assertEquals(View.VISIBLE, AppConfig.adView.getVisibility());
        assertTrue(AppConfig.adLoaded && prefs.getBoolean("adState", false));
    }

    @Test
    public void failedAdStoresFalseOnlyForCode3WithANetwork() {
        MainCategory main = start();
        AdCallback callback = new AdCallback(main, 0);
        // Code 2 hides the banner and clears adLoaded but leaves adState as it was.
        callback.onAdFailedToLoad(new AdEvent(2));
        assertEquals(View.INVISIBLE, AppConfig.adView.getVisibility());
        assertTrue(!AppConfig.adLoaded && prefs.getBoolean("adState", false));
        // Code 3 with a connected network stores false.
        callback.onAdFailedToLoad(new AdEvent(3));
        assertFalse(prefs.getBoolean("adState", true));
        prefs.edit().putBoolean("adState", true).commit();
        // No active network makes AppConfig.isReady false, so code 3 no longer writes false.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        callback.onAdFailedToLoad(new AdEvent(3));
        assertTrue(prefs.getBoolean("adState", false));
    }

    @Test
    public void menuButtonsOpenTheirPagesAndShareTheApp() {
        MainCategory main = start();
        ShadowActivity shadow = shadowOf(main);
        String pkg = main.getPackageName();
        // Share is left out because it goes through a chooser, checked below.
        int[] buttons = {R.id.publisher, R.id.market, R.id.insta, R.id.fb};
        String[] urls = {"https://example.com/publisher", "https://example.com/market?id=" + pkg, "https://example.com/insta", "https://example.com/fb"};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            Intent view = shadow.getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(urls[i], view.getDataString());
        }
        main.findViewById(R.id.share).performClick();
        // The chooser wraps the send intent in EXTRA_INTENT.
        Intent send = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The text is a title, a blank line and the store link for this package.
        assertEquals("Wallpapers\n\nhttps://example.com/store?id=" + pkg, send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Wallpapers", send.getStringExtra(Intent.EXTRA_SUBJECT));

        // With activity checking on, starting an intent that nothing resolves throws, and openUrl
        // catches it.
        shadowOf(main.getApplication()).checkActivities(true);
        main.openUrl("https://example.com/none");
        // So no activity is recorded as started.
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void categoryClickSlidesToTheGrid() {
        MainCategory main = start();
        ListView list = main.findViewById(R.id.list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        ShadowActivity shadow = shadowOf(main);
        assertEquals(GridViewActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // ItemClickListener mode 1 also sets the slide transition.
        assertEquals(R.anim.slide_in_right, shadow.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_out_left, shadow.getPendingTransitionExitAnimationResourceId());
    }
}
