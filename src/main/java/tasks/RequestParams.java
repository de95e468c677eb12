/*
 * Holds one thumbnail load: the asset path and the view that wants it.
 */
package tasks;

import android.widget.ImageView;

public final class RequestParams
{
    public String path;
    public ImageView imageView;

    public RequestParams(final int priority, final boolean fromCache) {
    }
}
