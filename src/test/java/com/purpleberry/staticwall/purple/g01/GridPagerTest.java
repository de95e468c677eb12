/*
 * Covers the grid and pager screens: grid thumbnails loading, opening a wallpaper at its position,
 * the default middle crop that each page change restores, the crop radio buttons, and page decode
 * sizes. openWallpaper refills AppConstants.wallpapers itself, since no MainCategory runs in those
 * tests. holder() reads the adapter through ActionActivity's static pager.
 */
package com.purpleberry.staticwall.purple.g01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import app.ui.BitmapLoader;
import app.ui.CropHolder;
import app.ui.NoOpTouchListener;
import data.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class GridPagerTest {
    static ActionActivity openWallpaper(String asset) {
        AppConstants.wallpapers = AppConstants.listAssets(RuntimeEnvironment.getApplication(), "content");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActionActivity.class)
                .putExtra("position", Arrays.asList(AppConstants.wallpapers).indexOf(asset));
        ActionActivity activity = Robolectric.buildActivity(ActionActivity.class, intent).setup().get();
        // Runs the post from onCreate that applies the default crop to the opened page.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static CropHolder holder() {
        return (CropHolder) ActionActivity.viewPager.getAdapter();
    }

    @Test
    public void gridShowsEveryWallpaperAndOpensTheClickedOne() throws Exception {
        MainCategory main = Robolectric.buildActivity(MainCategory.class).setup().get();
        ListView list = main.findViewById(R.id.list);
        // Clicking the category row is how MainCategory starts the grid; that intent then builds
        // GridViewActivity.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent toGrid = shadowOf(main).getNextStartedActivity();
        GridViewActivity gridActivity = Robolectric.buildActivity(GridViewActivity.class, toGrid).setup().get();
        GridView grid = gridActivity.findViewById(R.id.grid);
        // One child per wallpaper means every cell is laid out at once, so every thumbnail load
        // has been started.
        assertEquals(AppConstants.wallpapers.length, grid.getChildCount());
        assertTrue(shadowOf(grid).getOnTouchListener() instanceof NoOpTouchListener);
        // Polls until no cell still shows the stub drawable, meaning every ImageTask has swapped
        // in its decoded bitmap.
        Idle.until(() -> {
            for (int i = 0; i < grid.getChildCount(); i++) {
                Bitmap shown = ((BitmapDrawable) ((ImageView) grid.getChildAt(i)).getDrawable()).getBitmap();
                if (shadowOf(shown).getCreatedFromResId() == R.drawable.stub) {
                    return false;
                }
            }
            return true;
        });

        ShadowActivity shadow = shadowOf(gridActivity);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent wallpaper = shadow.getNextStartedActivity();
        assertEquals(ActionActivity.class.getName(), wallpaper.getComponent().getClassName());
        // The tapped index travels as the position extra that ActionActivity opens at.
        assertEquals(1, wallpaper.getIntExtra("position", -1));
        // The grid's publisher button goes through WallpaperClickListener mode 2 to a view intent.
        gridActivity.findViewById(R.id.publisher).performClick();
        assertEquals("https://example.com/publisher", shadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void pagerOpensAtThePositionInMiddleCropAndFollowsASwipe() {
        openWallpaper("content/tall.png");
        // The pager position of tall.png, used below to pick the next page.
        int tall = ActionActivity.currentPosition;
        assertEquals("content/tall.png", ActionActivity.currentImage);
        // The holder's crop view carries the current position as its id, which ties it to the page
        // being shown.
        assertEquals(tall, holder().cropView.getId());
        assertTrue(holder().cropView.middleCrop);
        assertEquals(R.id.radioMiddle, ActionActivity.cropModeGroup.getCheckedRadioButtonId());

        // Switches to full crop before swiping, so the checks after the swipe show that the new
        // page was reset to middle.
        ActionActivity.cropModeGroup.check(R.id.radioFull);
        // Wraps to page 0 if tall.png is the last asset.
        int next = (tall + 1) % AppConstants.wallpapers.length;
        ActionActivity.viewPager.setCurrentItem(next);
        // Lets the page change callbacks run before the checks.
        ShadowLooper.idleMainLooper();
        assertEquals(AppConstants.wallpapers[next], ActionActivity.currentImage);
        assertEquals(next, holder().cropView.getId());
        assertTrue(holder().cropView.middleCrop);
        assertEquals(R.id.radioMiddle, ActionActivity.cropModeGroup.getCheckedRadioButtonId());
    }

    @Test
    public void cropRadioSwitchesTheCurrentPage() {
        ActionActivity activity = openWallpaper("content/wide.png");
        // cropMode 1 is middle crop and 0 is full crop, as these assertions pair them with
        // middleCrop.
        assertEquals(1, activity.cropMode);
        activity.findViewById(R.id.radioFull).performClick();
        assertEquals(0, activity.cropMode);
        assertFalse(holder().cropView.middleCrop);
        activity.findViewById(R.id.radioMiddle).performClick();
        assertEquals(1, activity.cropMode);
        assertTrue(holder().cropView.middleCrop);
    }

    @Test
    public void pagesDecodeHalvingTheLongerSideWhileItStaysAtLeastTheScreen() {
        ActionActivity activity = openWallpaper("content/wide.png");
        // Asked for 300 by 2000, the wide asset comes back 300 wide; asked for 2000 by 400, the
        // tall one comes back 600 high.
        Bitmap wide = BitmapLoader.loadAssetBitmap(activity, "content/wide.png", 300, 2000);
        assertEquals(300, wide.getWidth());
        Bitmap tall = BitmapLoader.loadAssetBitmap(activity, "content/tall.png", 2000, 400);
        assertEquals(600, tall.getHeight());
    }
}
