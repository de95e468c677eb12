package app.ui;

import android.database.DataSetObservable;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.internal.ads.eq;
import com.purpleberry.simplecropview.CropImageView;
import com.purpleberry.staticwall.purple.g01.ActionActivity;

import cache.PageListenerHolder;
import data.AppConstants;

/**
 * Tracks the crop view of the current page. Building one fills AppConstants.wallpapers from the
 * "content" asset folder if it is empty.
 */
public final class CropHolder
{
    public final eq adsHelper;
    public final DataSetObservable dataSetObservable;
    public final PageListenerHolder pageListener;
    public CropImageView cropView;
    public final ActionActivity activity;

    public CropHolder(final ActionActivity activity)
    {
        this.dataSetObservable = new DataSetObservable();
        this.pageListener = new PageListenerHolder(this);
        this.activity = activity;
        this.adsHelper = new eq(activity);
        // load the wallpaper list once
        if (AppConstants.wallpapers == null || AppConstants.wallpapers.length == 0) {
            AppConstants.wallpapers = AppConstants.listAssets(activity, "content");
        }
    }

    public final synchronized void flushSync() {
    }

    public final void showCropView(final ViewPager viewPager, final int id, final boolean middle) {
        // The page position is used as a view id, so each page's CropImageView needs its position
        // as id. With no match, cropView is null and nothing changes.
        this.cropView = (CropImageView)viewPager.findViewById(id);
        if (this.cropView != null) {
            this.cropView.middleCrop = middle;
            // Redraw so the new crop mode shows immediately.
            this.cropView.invalidate();
        }
    }
}
