/*
 * Pager adapter that shows each wallpaper asset as its own crop view. Pages are made on demand by
 * decoding the asset scaled toward the screen size, and removed from the container when the pager
 * destroys them. showCropView finds the current page through its view id, which equals its
 * position, and sets that page's middle-crop flag.
 */
package app.ui;

import android.database.DataSetObservable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.internal.ads.eq;
import com.purpleberry.simplecropview.CropImageView;
import com.purpleberry.staticwall.purple.g01.ActionActivity;

import cache.MemoryCache;
import data.AppConstants;

/**
 * The pager's adapter: one CropImageView a wallpaper, with its position as id. It tracks the crop
 * view of the current page. Building one fills AppConstants.wallpapers from the
 * "content" asset folder if it is empty.
 */
public final class CropHolder extends PagerAdapter
{
    public final eq adsHelper;
    public final DataSetObservable dataSetObservable;
    public final MemoryCache memoryCache;
    /**
     * Last page found by showCropView; null if that lookup missed.
     */
    public CropImageView cropView;
    public final ActionActivity activity;

    public CropHolder(final ActionActivity activity)
    {
        this.dataSetObservable = new DataSetObservable();
        this.memoryCache = new MemoryCache(this);
        this.activity = activity;
        this.adsHelper = new eq(activity);
        // load the wallpaper list once
        if (AppConstants.wallpapers == null || AppConstants.wallpapers.length == 0) {
            AppConstants.wallpapers = AppConstants.listAssets(activity, "content");
        }
    }

    public final synchronized void flushSync() {
    }

    @Override
    public final int getCount() {
        return AppConstants.wallpapers.length;
    }

    @Override
    public final boolean isViewFromObject(final View view, final Object object) {
        // Each page view is returned as its own key object, so identity comparison is the whole
        // check.
        return view == object;
    }

    @Override
    public final Object instantiateItem(final ViewGroup container, final int position) {
        final CropImageView page = new CropImageView(this.activity);
        // The id equals the position so that showCropView can find this page with findViewById.
        page.setId(position);
        final DisplayMetrics screen = this.activity.getResources().getDisplayMetrics();
        // Decoding targets the screen size in pixels; a null bitmap from a failed decode goes
        // straight to the view.
        page.setImageBitmap(BitmapLoader.loadAssetBitmap(this.activity, AppConstants.wallpapers[position], screen.widthPixels, screen.heightPixels));
        container.addView(page);
        return page;
    }

    @Override
    public final void destroyItem(final ViewGroup container, final int position, final Object object) {
        container.removeView((View) object);
    }

    public final void showCropView(final ViewPager viewPager, final int id, final boolean middle) {
        // findViewById only searches pages currently attached to the pager, so a position without
        // a live page gives null and nothing changes.
        this.cropView = (CropImageView)viewPager.findViewById(id);
        if (this.cropView != null) {
            this.cropView.middleCrop = middle;
            // Forces a redraw so the new crop flag takes effect.
            this.cropView.invalidate();
        }
    }
}
