/*
 * Soft references let the runtime drop bitmaps under memory pressure, so a present key whose get()
 * returns null counts as a miss.
 */
package cache;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The memory cache of decoded images, by asset path. */
public final class MemoryCache
{
    public final Map<String, SoftReference<Bitmap>> cache = new ConcurrentHashMap<>();

    public MemoryCache(final Object owner) {
    }
}
