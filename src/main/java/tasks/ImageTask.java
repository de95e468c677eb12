/*
 * Runs on the loader's executor: it decodes the asset, caches it by path, then posts to the UI
 * thread, where the view is checked against imageViews.
 */
package tasks;

import android.graphics.Bitmap;

import app.ui.BitmapLoader;
import images.ImageLoaderState;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;

/** Decodes one thumbnail off the UI thread and shows it if its image view still wants it. */
public final class ImageTask implements Runnable
{
    private final ImageLoaderState state;
    private final RequestParams request;

    public ImageTask(final ImageLoaderState state, final RequestParams request, final int priority, final boolean fromCache) {
        this.state = state;
        this.request = request;
    }

    @Override
    public void run() {
        final Bitmap bitmap;
        try (InputStream in = new BufferedInputStream(state.activity.getAssets().open(request.path))) {
            // decodeSampledStream returns null for a stream that can't be marked, as
            // MainCategoryTest shows, so the buffered stream is marked at its start with no read
            // limit.
            in.mark(Integer.MAX_VALUE);
            bitmap = BitmapLoader.decodeSampledStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // A null decode leaves the stub in place.
        if (bitmap == null) {
            return;
        }
        // Cached before posting, so a getView that runs next finds it.
        state.memoryCache.cache.put(request.path, new SoftReference<>(bitmap));
        state.activity.runOnUiThread(() -> {
            // If the view was recycled for another path, or its entry is gone, get returns
            // something else and the bitmap is not shown.
            if (request.path.equals(state.imageViews.get(request.imageView))) {
                request.imageView.setImageBitmap(bitmap);
            }
        });
    }
}
