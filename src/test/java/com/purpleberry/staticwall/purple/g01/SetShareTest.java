/*
 * Checks the Set and Share buttons of ActionActivity under Robolectric. Each test opens an image
 * through GridPagerTest.openWallpaper and clicks a button. It then waits with Idle.until for what
 * the click leads to: a toast, a started activity or an alert dialog. The set tests read back the
 * bitmap that the shadow WallpaperManager received. The share tests inspect the chooser intent and
 * the file written to the cache.
 */
package com.purpleberry.staticwall.purple.g01;

import static com.purpleberry.staticwall.purple.g01.GridPagerTest.holder;
import static com.purpleberry.staticwall.purple.g01.GridPagerTest.openWallpaper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetShareTest {
    private static Bitmap setFrom(String asset) throws Exception {
        ActionActivity activity = openWallpaper(asset);
        // setFrom runs twice in one test, and toasts stay recorded between calls; without this
        // reset the second wait would end at once on the first toast, and the bitmap could be read
        // before the second set finished.
        ShadowToast.reset();
        activity.findViewById(R.id.set).performClick();
        Idle.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.wallpaper_success), ShadowToast.getTextOfLatestToast());
        // The result is whatever was last given to the shadow WallpaperManager for the system
        // wallpaper.
        return shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    @Test
    public void setWallpaperTakesTheScreenShapedMiddleOfAWideOrTallImage() throws Exception {
        Bitmap wide = setFrom("content/wide.png");
        // The wide image keeps its full 300-pixel height and its width becomes 300 × screen width
        // / screen height, truncated; on the test screen that is 204. The tall image keeps its
        // 300-pixel width, and its height is worked out the same way, which gives 440.
        assertEquals(204, wide.getWidth());
        assertEquals(300, wide.getHeight());
        Bitmap tall = setFrom("content/tall.png");
        assertEquals(300, tall.getWidth());
        assertEquals(440, tall.getHeight());
    }

    @Test
    public void setWallpaperFailureSaysSo() throws Exception {
        ActionActivity activity = openWallpaper("content/wide.png");
        // With no drawable, getCroppedBitmap in the stub crop view fails on the null drawable, and
        // the test expects the failure toast rather than a crash.
        holder().cropView.setImageDrawable(null);
        activity.findViewById(R.id.set).performClick();
        Idle.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.wallpaper_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheCroppedJpegThroughTheFileProvider() throws Exception {
        ActionActivity activity = openWallpaper("content/wide.png");
        activity.findViewById(R.id.radioFull).performClick();
        activity.findViewById(R.id.share).performClick();
        // Peek, not get, so the wait leaves the intent for the next line to take.
        Idle.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.wallpaper_share), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        // The expected authority is the package name and the path is cache/wallpaper.jpg, so this
        // has to change along with the file provider's setup.
        assertEquals(Uri.parse("content://" + activity.getPackageName() + "/cache/wallpaper.jpg"), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // This proves the JPEG was actually written, not just named in the intent.
        assertTrue(activity.shareFile.length() > 0);
    }

    @Test
    public void shareFailureShowsTheAlert() throws Exception {
        ActionActivity activity = openWallpaper("content/wide.png");
        // The missing subdirectory of the cache is never created, so writing the JPEG fails.
        activity.shareFile = new File(activity.getCacheDir(), "missing/wallpaper.jpg");
        activity.findViewById(R.id.share).performClick();
        Idle.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals(activity.getString(R.string.wallpaper_share_fail), shadowOf(alert).getMessage());
        // The title and button text are compared as literal strings, not read from resources.
        assertEquals("Wallpapers", shadowOf(alert).getTitle());
        assertEquals("OK", alert.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }
}
