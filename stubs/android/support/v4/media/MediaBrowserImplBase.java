// Stand-in for the media browser client: its debug switch, its current service messenger and its
// subscriptions by media id.
package android.support.v4.media;

import android.os.Messenger;

import java.util.HashMap;
import java.util.Map;

public final class MediaBrowserImplBase
{
    public static boolean DEBUG;
    public Messenger mCallbacksMessenger;
    public final Map<String, Object> mSubscriptions = new HashMap<>();
}
