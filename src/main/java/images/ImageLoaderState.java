/*
 * Shared by one screen's adapter and the ImageTasks it submits. Tasks decode on the executor,
 * store results in memoryCache and check imageViews before touching a view.
 */
package images;

import android.app.Activity;
import android.widget.ImageView;

import cache.MemoryCache;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** What the activity that shows thumbnails loads them with: each image view wants one asset path. */
public final class ImageLoaderState
{
    /**
     * Weak keys let discarded views drop out; the wrapper is synchronized because tasks read it
     * from pool threads.
     */
    public final Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<>());
    public final MemoryCache memoryCache = new MemoryCache(this);
    public final ExecutorService executor;
    public final Activity activity;

    public ImageLoaderState(final Activity activity) {
        this.activity = activity;
        // With an unbounded queue the pool never grows past its two core threads, so extra loads
        // wait in line.
        final ThreadPoolExecutor pool = new ThreadPoolExecutor(2, 2, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        // Idle threads end, so a screen that is gone leaves none behind.
        pool.allowCoreThreadTimeOut(true);
        this.executor = pool;
    }
}
