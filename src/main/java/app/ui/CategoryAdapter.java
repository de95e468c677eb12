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

import com.purpleberry.staticwall.purple.g01.MainCategory;
import com.purpleberry.staticwall.purple.g01.R;

import cache.PageListenerHolder;
import data.AppConstants;
import images.ImageLoaderState;
import tasks.ImageTask;
import tasks.RequestParams;

import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * Rows come from the AppConstants arrays, not from the ArrayAdapter's own list. `inflater` and
 * `categoryData` must be set before the first getView.
 */
public final class CategoryAdapter extends ArrayAdapter
{
    public LayoutInflater inflater;
    public ImageLoaderState categoryData;

    public CategoryAdapter(final Context context, final int resource) {
        super(context, resource);
    }

    public final int getCount() {
        // categoryThumbs must be at least as long as categoryLabels, since both are indexed by the
        // same position.
        return AppConstants.categoryLabels.length;
    }

    public final long getItemId(final int position) {
        return (long)position;
    }

    public final View getView(final int position, final View view, final ViewGroup viewGroup) {
        final String s = AppConstants.categoryLabels[position];
        final String s2 = AppConstants.categoryThumbs[position];
        // Each label is a format string that receives the total wallpaper count. For example, "%d
        // wallpapers" with 120 entries reads "120 wallpapers". AppConstants.wallpapers must be
        // non-null.
        final String labelText = String.format(s, AppConstants.wallpapers.length);
        // The recycled view is ignored, so every call inflates a new row and registers a new
        // ImageView in imageViews.
        final View row = this.inflater.inflate(R.layout.categoryitem, viewGroup, false);
        ((TextView) row.findViewById(R.id.label)).setText((CharSequence)labelText);
        final ImageView imageView = (ImageView) row.findViewById(R.id.thumbnail);
        // addImageView
        final ImageLoaderState collection = this.categoryData;
        ((Map)collection.imageViews).put(imageView, s2);
        // getCachedBitmap
        Bitmap bitmap = ((Map)((PageListenerHolder) collection.memoryCache).cache).containsKey(s2) ? (Bitmap) ((SoftReference)((Map)((PageListenerHolder) collection.memoryCache).cache).get(s2)).get() : null;
        // The cache holds soft references, so an entry the GC has cleared also comes back null and
        // is loaded again.
        if (bitmap == null) {
            // queue the image load
            RequestParams req = new RequestParams(14, false);
            req.path = s2;
            req.imageView = imageView;
            final ImageTask imageTask = new ImageTask(collection, req, 25, false);
            ((ExecutorService)collection.executor).submit(imageTask);
            // addPlaceHolderImage
            bitmap = BitmapFactory.decodeResource(((MainCategory)collection.activity).getResources(), R.drawable.stub);
        }
        imageView.setImageBitmap(bitmap);
        return row;
    }
}
