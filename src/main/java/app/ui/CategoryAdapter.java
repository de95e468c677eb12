/*
 * Feeds the category list: each row shows a label and a thumbnail. The label is a format string
 * filled in with the wallpaper count. The thumbnail comes from the loader's memory cache when
 * present; otherwise an image task is queued on the loader's executor and a stub drawable is shown
 * meanwhile.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.purpleberry.staticwall.purple.g01.R;

import data.AppConstants;
import images.ImageLoaderState;
import tasks.ImageTask;
import tasks.RequestParams;

/**
 * Rows come from the AppConstants arrays, not from the ArrayAdapter's own list. `inflater` and
 * `imageLoader` must be set before the first getView.
 */
public final class CategoryAdapter extends ArrayAdapter
{
    public LayoutInflater inflater;
    public ImageLoaderState imageLoader;

    public CategoryAdapter(final Context context, final int resource) {
        super(context, resource);
    }

    /**
     * Row count follows categoryLabels; categoryThumbs must be at least as long or getView throws
     * on the extra rows.
     */
    public final int getCount() {
        return AppConstants.categoryLabels.length;
    }

    public final long getItemId(final int position) {
        return position;
    }

    public final View getView(final int position, final View view, final ViewGroup viewGroup) {
        final String labelFormat = AppConstants.categoryLabels[position];
        final String thumbPath = AppConstants.categoryThumbs[position];
        // e.g. a label of "All (%d)" with 40 wallpapers reads "All (40)"; wallpapers must be
        // non-null by this point.
        final String labelText = String.format(labelFormat, AppConstants.wallpapers.length);
        // A new row is inflated on every call; the view argument is not reused.
        final View row = this.inflater.inflate(R.layout.categoryitem, viewGroup, false);
        ((TextView) row.findViewById(R.id.label)).setText(labelText);
        final ImageView imageView = (ImageView) row.findViewById(R.id.thumbnail);
        // addImageView
        final ImageLoaderState loader = this.imageLoader;
        // Records the path this image view was last asked to show.
        loader.imageViews.put(imageView, thumbPath);
        // getCachedBitmap
        Bitmap bitmap = loader.memoryCache.cache.containsKey(thumbPath) ? loader.memoryCache.cache.get(thumbPath).get() : null;
        if (bitmap == null) {
            // queue the image load
            RequestParams req = new RequestParams(14, false);
            req.path = thumbPath;
            req.imageView = imageView;
            final ImageTask imageTask = new ImageTask(loader, req, 25, false);
            loader.executor.submit(imageTask);
            // addPlaceHolderImage
            bitmap = BitmapFactory.decodeResource(loader.activity.getResources(), R.drawable.stub);
        }
        imageView.setImageBitmap(bitmap);
        return row;
    }
}
