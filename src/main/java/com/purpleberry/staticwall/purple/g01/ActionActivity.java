/*
 * Shows the wallpapers in a pager whose CropHolder adapter exposes the current page's crop view,
 * with a radio group for middle or full crop and buttons that share or set the cropped image. The
 * pager, radio group, position and image path are static, so WallpaperWorker and the tests read
 * them without holding this activity. Each new instance overwrites them.
 */
package com.purpleberry.staticwall.purple.g01;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import app.ui.CropHolder;
import app.ui.CropModeListener;
import app.ui.PageChangeListener;
import app.ui.WallpaperClickListener;

import java.io.File;

public final class ActionActivity extends MasterActivity
{
    public static ViewPager viewPager;
    public static RadioGroup cropModeGroup;
    public static int currentPosition;
    public static String currentImage;
    public int cropMode;
    public File shareFile;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.action);
        // The JPEG that WallpaperWorker writes in its share mode goes to this fixed file in the
        // app cache, replaced on each share.
        shareFile = new File(getCacheDir(), "wallpaper.jpg");
        viewPager = findViewById(R.id.pager);
        cropModeGroup = findViewById(R.id.cropMode);
        viewPager.setAdapter(new CropHolder(this));
        final PageChangeListener pageChangeListener = new PageChangeListener();
        viewPager.addOnPageChangeListener(pageChangeListener);
        cropModeGroup.setOnCheckedChangeListener(new CropModeListener(this));
        findViewById(R.id.share).setOnClickListener(new WallpaperClickListener(this, 0));
        findViewById(R.id.set).setOnClickListener(new WallpaperClickListener(this, 1));
        // Without the extra the first wallpaper opens; the grid's item click passes the tapped
        // index here.
        final int position = getIntent().getIntExtra("position", 0);
        // false jumps straight to the page with no scroll animation.
        viewPager.setCurrentItem(position, false);
        // The pages exist only after the first layout, so the default crop is shown then.
        viewPager.post(() -> pageChangeListener.onPageSelected(position));
    }
}
